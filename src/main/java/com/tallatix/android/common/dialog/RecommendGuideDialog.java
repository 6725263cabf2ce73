/*
 * Shows a full-screen recommend guide. show inflates the layout and wires a tap listener that
 * closes the guide and posts an event. Once the dialog is on screen, show registers a dismiss
 * listener that forwards to the base dialog's dismiss callback. The dialog field is
 * package-visible for both listeners.
 */
package com.tallatix.android.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tallatix.android.view.dialog.CustomDialog;
import com.tallatix.mengdu.R;

public class RecommendGuideDialog extends DialogHost.BaseDialog<String> {

    /**
     * Null until show runs, which is why dismiss checks it.
     */
    CustomDialog dialog;

    public RecommendGuideDialog(Context context) {
        // The guide has no payload, so a placeholder fills the base data slot.
        this(context, "");
    }

    private RecommendGuideDialog(Context context, String data) {
        super(context, data, DialogPriority.PRIORITY_3);
    }

    @Override
    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recommend_guide, null);
        dialog = new CustomDialog(context, R.style.dialog_full_screen);
        view.findViewById(R.id.guide_recommend_all).setOnClickListener(new RecommendGuideClickListener(this));
        dialog.setCustomView(view);
        dialog.show();
        dialog.setOnDismissListener(new RecommendGuideDismissListener(this));
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
