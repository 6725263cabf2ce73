/*
 * Passes each dismissal of the recommend guide, however it happened, to the owner's inherited
 * dismiss callback.
 */
package com.tallatix.android.common.dialog;

import android.content.DialogInterface;

class RecommendGuideDismissListener implements DialogInterface.OnDismissListener {

    final RecommendGuideDialog owner;

    RecommendGuideDismissListener(RecommendGuideDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.dismissCallback.onDismissed();
    }
}
