/*
 * Closes the new-user informal dialog from its close button, the same way the cancel button does.
 * Any dismiss side effects come from the listener registered in show.
 */
package com.tallatix.android.common.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseButtonClickListener implements android.view.View.OnClickListener {

    final NewUserInformalDialog owner;

    CloseButtonClickListener(NewUserInformalDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // show assigns dialog before creating this listener, so the field is set here.
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
