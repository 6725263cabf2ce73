/*
 * Passes each dismissal of the formal new-user dialog, from any source, to the owner's inherited
 * dismiss callback.
 */
package com.tallatix.android.common.dialog;

import android.content.DialogInterface;

class NewUserFormalDismissListener implements DialogInterface.OnDismissListener {

    final NewUserFormalDialog owner;

    NewUserFormalDismissListener(NewUserFormalDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.dismissCallback.onDismissed();
    }
}
