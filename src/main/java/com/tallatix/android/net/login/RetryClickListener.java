/*
 * Retries after a login prompt: closes the dialog and queues the request that LoginManager held in
 * pendingRequest.
 */
package com.tallatix.android.net.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.net.RequestQueue;
import com.tallatix.android.view.dialog.PromptDialog;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {

    final LoginManager manager;
    final PromptDialog dialog;

    RetryClickListener(LoginManager manager, PromptDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.cancel();
        // The request is queued once and the field is cleared, so a second tap finds null and
        // queues nothing. LoginResultCallback clears the same field when it queues that request
        // itself.
        if (manager.pendingRequest != null) {
            RequestQueue.getInstance().add(manager.pendingRequest);
            manager.pendingRequest = null;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
