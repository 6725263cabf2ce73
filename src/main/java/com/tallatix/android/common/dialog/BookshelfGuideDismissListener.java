/*
 * Forwards each dismissal of the bookshelf guide, whatever caused it, to the owner's inherited
 * dismiss callback.
 */
package com.tallatix.android.common.dialog;

import android.content.DialogInterface;

class BookshelfGuideDismissListener implements DialogInterface.OnDismissListener {

    final BookshelfGuideDialog owner;

    BookshelfGuideDismissListener(BookshelfGuideDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.dismissCallback.onDismissed();
    }
}
