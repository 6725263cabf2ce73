/*
 * Closes the my-tab guide when its full-screen view is tapped.
 */
package com.tallatix.android.common.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TabMyGuideClickListener implements View.OnClickListener {

    final TabMyGuideDialog owner;

    TabMyGuideClickListener(TabMyGuideDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // The null and showing checks make a tap before show, or a repeat tap, do nothing.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
