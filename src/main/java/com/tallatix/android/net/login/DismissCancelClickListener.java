/*
 * Cancels a login prompt dialog, passes the activity to AppUtils.handleLoginCancel, and finishes
 * that activity when finishActivity is true.
 */
package com.tallatix.android.net.login;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.view.dialog.PromptDialog;

@NBSInstrumented
class DismissCancelClickListener implements View.OnClickListener {

    final LoginManager manager;
    final PromptDialog dialog;
    final Activity activity;
    final boolean finishActivity;

    DismissCancelClickListener(LoginManager manager, PromptDialog dialog, Activity activity, boolean finishActivity) {
        this.manager = manager;
        this.dialog = dialog;
        this.activity = activity;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.cancel();
        // Runs before finish, so handleLoginCancel receives an activity that has not yet been
        // asked to finish.
        AppUtils.handleLoginCancel(activity);
        if (finishActivity) {
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
