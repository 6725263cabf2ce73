/*
 * Binds one dialog to its manager, so the manager can tell whether a reported close belongs to the
 * dialog on screen.
 */
package com.tallatix.android.common.dialog;

class QueueDismissCallback implements DialogHost.BaseDialog.DismissCallback {

    final DialogManager manager;
    final DialogHost.BaseDialog dialog;

    QueueDismissCallback(DialogManager manager, DialogHost.BaseDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onDismissed() {
        manager.onDismissed(dialog);
    }
}
