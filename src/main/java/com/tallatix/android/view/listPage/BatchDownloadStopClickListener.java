package com.tallatix.android.view.listPage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BatchDownloadStopClickListener implements View.OnClickListener {

    final BatchDownloadActivity activity;

    BatchDownloadStopClickListener(BatchDownloadActivity batchDownloadActivity) {
        activity = batchDownloadActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.showDownloading(false);
        // Clears the downloading flag after showDownloading(false); the dialog is cancelled
        // only if one was ever created, so a null dialog is skipped.
        activity.isDownloading = false;
        if (activity.downloadDialog != null)
            activity.downloadDialog.cancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
