/*
 * Shows a full-screen guide for the my tab. show inflates the layout and wires a tap listener that
 * closes the guide. After showing, it registers a dismiss listener that reports through the base
 * dialog's dismiss callback. The dialog field is package-visible so both listeners can use it.
 */
package com.tallatix.android.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tallatix.android.view.dialog.CustomDialog;
import com.tallatix.mengdu.R;

public class TabMyGuideDialog extends DialogHost.BaseDialog<String> {

    /**
     * Null until show runs, which is why dismiss checks it.
     */
    CustomDialog dialog;

    public TabMyGuideDialog(Context context) {
        this(context, "");
    }

    private TabMyGuideDialog(Context context, String data) {
        super(context, data, DialogPriority.PRIORITY_2);
    }

    @Override
    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tabmy_guide, null);
        dialog = new CustomDialog(context, R.style.dialog_full_screen);
        view.findViewById(R.id.tabmy_guide_all).setOnClickListener(new TabMyGuideClickListener(this));
        dialog.setCustomView(view);
        dialog.show();
        dialog.setOnDismissListener(new TabMyGuideDismissListener(this));
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
