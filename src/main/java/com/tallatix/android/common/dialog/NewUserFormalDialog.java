/*
 * Shows a notice with the number of free days held in data. The dialog cannot be cancelled while
 * it is being set up, then becomes cancellable, including by a tap outside, once shown. dismiss
 * closes it and calls the base dialog's notifyDismiss, while the listener set in show calls the
 * dismiss callback.
 */
package com.tallatix.android.common.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.tallatix.android.view.dialog.CustomDialog;
import com.tallatix.mengdu.R;

public class NewUserFormalDialog extends DialogHost.BaseDialog<Integer> {

    private CustomDialog dialog;

    public NewUserFormalDialog(Context context, Integer data) {
        super(context, data , DialogPriority.PRIORITY_7 );
    }

    @Override
    public void show() {
        dialog = new CustomDialog(context, R.style.TANUNCStyle);
        dialog.setCancelable(false);
        View layout = View.inflate(context, R.layout.dialog_newuser_formal, null);
        TextView content = (TextView) layout.findViewById(R.id.tv_content);
        // String.valueOf turns a null data value into the text "null" rather than throwing. Data 7
        // shows 7 followed by the suffix.
        content.setText(String.valueOf(getData()) + "天免费中哦");
        dialog.setCustomView(layout);
        dialog.show();
        dialog.setOnDismissListener(new NewUserFormalDismissListener(this));
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            notifyDismiss();
        }
    }
}
