/*
 * Reports each dismissal of the level-up dialog to the owner's dismiss callback, skipping the call
 * when no callback is set.
 */
package com.tallatix.android.common.dialog;

import android.content.DialogInterface;

class LevelUpDismissListener implements DialogInterface.OnDismissListener {

    final LevelUpDialog owner;

    LevelUpDismissListener(LevelUpDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.dismissCallback != null) {
            owner.dismissCallback.onDismissed();
        }
    }
}
