/*
 * Shows a full-screen bookshelf guide. show inflates the layout and wires a tap listener that
 * closes the guide. After the dialog is on screen, show registers a dismiss listener that reports
 * back through the base dialog's dismiss callback. The dialog field is package-visible so both
 * listeners can reach it.
 */
package com.tallatix.android.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tallatix.android.view.dialog.CustomDialog;
import com.tallatix.mengdu.R;

public class BookshelfGuideDialog extends DialogHost.BaseDialog<String> {

    /**
     * Null until show runs, which is why dismiss checks it.
     */
    CustomDialog dialog;

    public BookshelfGuideDialog(Context context) {
        // The guide needs no payload, so a placeholder fills the base class's data slot.
        this(context, "");
    }

    private BookshelfGuideDialog(Context context, String data) {
        super(context, data, DialogPriority.PRIORITY_5);
    }

    @Override
    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bookshelf_guide, null);
        dialog = new CustomDialog(context, R.style.dialog_full_screen);
        view.findViewById(R.id.bookshelf_guide_all).setOnClickListener(new BookshelfGuideClickListener(this));
        dialog.setCustomView(view);
        dialog.show();
        dialog.setOnDismissListener(new BookshelfGuideDismissListener(this));
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
