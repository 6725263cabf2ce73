/*
 * Click handler for a batch download dialog button: it cancels the dialog first and then calls the
 * activity's onDialogConfirm, so the activity's handling runs after the dialog is gone.
 */
package com.tallatix.android.view.listPage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.view.dialog.CustomDialog;

@NBSInstrumented
class DialogCancelClickListener implements View.OnClickListener {

    final BatchDownloadActivity activity;

    final CustomDialog dialog;

    DialogCancelClickListener(BatchDownloadActivity batchDownloadActivity, CustomDialog customDialog) {
        activity = batchDownloadActivity;
        dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        dialog.cancel();
        // Called on every click, with no check of the dialog's state beforehand.
        activity.onDialogConfirm();
        NBSEventTraceEngine.onClickEventExit();
    }
}
