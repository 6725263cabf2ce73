/*
 * Closes a login prompt dialog from its cancel button and, when finishActivity is true, also
 * finishes the given activity.
 */
package com.tallatix.android.net.login;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.view.dialog.PromptDialog;

@NBSInstrumented
class CancelFinishClickListener implements View.OnClickListener {

    final LoginManager manager;
    final PromptDialog dialog;
    final boolean finishActivity;
    final Activity activity;

    CancelFinishClickListener(LoginManager manager, PromptDialog dialog, boolean finishActivity, Activity activity) {
        this.manager = manager;
        this.dialog = dialog;
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The prompt is cancelled before the activity finishes; with finishActivity false, the
        // user stays on the current screen.
        dialog.cancel();
        if (finishActivity) {
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
