/*
 * The binder every client gets: it keeps one callback per download type and queues each
 * startDownload on the service's worker, where FileDownload posts DownloadReports back through
 * mainHandler.
 */
package com.tallatix.android.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tallatix.android.common.download.DownloadCallback;
import com.tallatix.android.common.download.DownloadService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * The download service as the app binds it: callbacks by type, downloads on the worker.
 */
class DownloadBinder extends Binder implements DownloadService {

    /**
     * Holds one callback per type; registering again for the same type replaces the earlier
     * callback.
     */
    final Map<Integer, DownloadCallback> callbacks = new ConcurrentHashMap<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker;

    DownloadBinder(ExecutorService worker) {
        this.worker = worker;
    }

    @Override
    public void registerCallback(DownloadCallback callback, int type) {
        callbacks.put(type, callback);
    }

    @Override
    public void unregisterCallback(DownloadCallback callback) {
        // The callback is looked up among the values, so the caller needs no type; one matching
        // entry is removed.
        callbacks.values().remove(callback);
    }

    @Override
    public void startDownload(Bundle extras) {
        // Returns at once; the service's single-thread worker runs downloads one after another.
        worker.execute(new FileDownload(this, extras));
    }
}
