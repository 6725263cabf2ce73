/*
 * Pairs a DownloadRequest with an optional callback and caches the request's type at construction;
 * DownloadManager compares that cached type to skip duplicate queued tasks.
 */
package com.tallatix.android.common.download;

import com.tallatix.android.common.network.http.DownloadRequest;

public class DownloadTask {

    private DownloadRequest request;
    private DownloadCallback callback;
    /**
     * setRequest does not refresh this, so after the request is replaced getType still returns the
     * old request's type unless setType is also called.
     */
    private int type;

    public DownloadTask(DownloadRequest request, DownloadCallback callback) {
        this.request = request;
        this.callback = callback;
        this.type = request.getType();
    }

    public DownloadRequest getRequest() {
        return request;
    }

    public void setRequest(DownloadRequest request) {
        this.request = request;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
