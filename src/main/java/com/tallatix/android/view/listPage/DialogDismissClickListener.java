/*
 * Click handler for a batch download dialog button that only cancels the dialog; unlike the
 * listener that also calls onDialogConfirm, it leaves the activity untouched, so the activity
 * field is stored but never read here.
 */
package com.tallatix.android.view.listPage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.view.dialog.CustomDialog;

@NBSInstrumented
class DialogDismissClickListener implements View.OnClickListener {

    final BatchDownloadActivity activity;

    final CustomDialog dialog;

    DialogDismissClickListener(BatchDownloadActivity batchDownloadActivity, CustomDialog customDialog) {
        activity = batchDownloadActivity;
        dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        dialog.cancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
