/*
 * Closes the level-up dialog from its cancel button.
 */
package com.tallatix.android.common.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LevelUpCancelClickListener implements View.OnClickListener {

    final LevelUpDialog owner;

    LevelUpCancelClickListener(LevelUpDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // RewardCallback sets dialog to null after a successful claim, so a tap that arrives later
        // does nothing.
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
