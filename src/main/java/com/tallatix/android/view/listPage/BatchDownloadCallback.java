/*
 * DownloadManager callback for BatchDownloadActivity. It passes progress on and ends the download
 * dialog through onDownloadFinished, whether the download succeeds or fails.
 */
package com.tallatix.android.view.listPage;

import com.tallatix.android.common.download.DownloadCallback;

import java.io.File;

class BatchDownloadCallback implements DownloadCallback {

    final BatchDownloadActivity activity;

    BatchDownloadCallback(BatchDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int percent) {
        activity.onDownloadProgress(percent);
    }

    @Override
    public void onSuccess(File file) {
        // The success toast names only the file, not its directory.
        activity.onDownloadFinished("下载完成：" + file.getName());
    }

    @Override
    public void onFailure(String message) {
        // Failure uses the manager's own message as the toast text.
        activity.onDownloadFinished(message);
    }
}
