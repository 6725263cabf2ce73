/*
 * Closes the bookshelf guide when its full-screen view is tapped. It reads the owner's dialog
 * field, which stays null until BookshelfGuideDialog.show runs.
 */
package com.tallatix.android.common.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BookshelfGuideClickListener implements View.OnClickListener {

    final BookshelfGuideDialog owner;

    BookshelfGuideClickListener(BookshelfGuideDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Because of the null and showing checks, a tap before show or a repeat tap after
        // dismissal does nothing.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
