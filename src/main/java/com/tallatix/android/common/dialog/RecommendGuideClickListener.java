/*
 * Closes the recommend guide on a tap anywhere on its view, then posts the string event
 * "event_new_user" on the default EventBus.
 */
package com.tallatix.android.common.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
class RecommendGuideClickListener implements View.OnClickListener {

    final RecommendGuideDialog owner;

    RecommendGuideClickListener(RecommendGuideDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        // Posted even when the dialog was already closed, so every tap reaches subscribers.
        EventBus.getDefault().post("event_new_user");
        NBSEventTraceEngine.onClickEventExit();
    }
}
