/*
 * Passes each dismissal of the informal new-user dialog, from any source, to the owner's inherited
 * dismiss callback.
 */
package com.tallatix.android.common.dialog;

import android.content.DialogInterface;

class NewUserInformalDismissListener implements DialogInterface.OnDismissListener {

    final NewUserInformalDialog owner;

    NewUserInformalDismissListener(NewUserInformalDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.dismissCallback.onDismissed();
    }
}
