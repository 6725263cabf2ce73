/*
 * Receives progress as a percent, then either the finished file or a failure message.
 */
package com.tallatix.android.common.download;

import java.io.File;

/**
 * The course of a download, told on the main thread.
 */
public interface DownloadCallback {

    void onProgress(int percent);

    void onSuccess(File file);

    void onFailure(String message);
}
