/*
 * A Dialog whose default constructor applies the app's TANUNCStyle theme; setCustomView only sets
 * the content view.
 */
package com.tallatix.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.tallatix.mengdu.R;

/**
 * A dialog that shows the view it is given.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        this(context, R.style.TANUNCStyle);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setCustomView(View view) {
        // Replaces any content set before.
        setContentView(view);
    }
}
