/*
 * Posted to the main looper by FileDownload; each report carries progress, a finished file or a
 * failure text for one download type.
 */
package com.tallatix.android.service;

import com.tallatix.android.common.download.DownloadCallback;

import java.io.File;

/**
 * Tells the callback of a download's type, on the main thread, of progress, the file, or the
 * failure.
 */
class DownloadReport implements Runnable {

    final DownloadBinder binder;
    final int type;
    final int percent;
    final File file;
    final String failure;

    DownloadReport(DownloadBinder binder, int type, int percent, File file, String failure) {
        this.binder = binder;
        this.type = type;
        this.percent = percent;
        this.file = file;
        this.failure = failure;
    }

    @Override
    public void run() {
        // The callback is looked up when the report runs, so a type with no registered callback,
        // or one unregistered in the meantime, drops the report silently.
        DownloadCallback callback = binder.callbacks.get(type);
        if (callback == null) {
            return;
        }
        // Checked in this order: failure first, then file, and percent only when both are null.
        if (failure != null) {
            callback.onFailure(failure);
        } else if (file != null) {
            callback.onSuccess(file);
        } else {
            callback.onProgress(percent);
        }
    }
}
