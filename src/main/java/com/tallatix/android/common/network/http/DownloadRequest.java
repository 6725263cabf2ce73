/*
 * Immutable description of one download: its type, source URL, target path, expected MD5,
 * notification title, and whether progress is wanted. Every value is fixed in the constructor and
 * only read through getters.
 */
package com.tallatix.android.common.network.http;

/**
 * A file to download. Its type files the callback with the download service, which matches it
 * against the download's type.
 */
public class DownloadRequest {

    /**
     * A pack of chapters (batch download).
     */
    public static final int TYPE_CHAPTERS = 1;

    private final int type;
    private final String fileUrl;
    private final String fileName;
    private final String fileMd5;
    private final String notifyTitle;
    private final boolean progressCallback;

    public DownloadRequest(int type, String fileUrl, String fileName, String fileMd5, String notifyTitle, boolean progressCallback) {
        this.type = type;
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.fileMd5 = fileMd5;
        this.notifyTitle = notifyTitle;
        this.progressCallback = progressCallback;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same field as getType.
     */
    public int getDownloadType() {
        return type;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * The path of the file to write.
     */
    public String getFileName() {
        return fileName;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public boolean hasProgressCallback() {
        return progressCallback;
    }
}
