/*
 * Methods of the download service, each of which may throw RemoteException. Callbacks register for
 * one download type and are unregistered without naming a type. startDownload takes a bundle of
 * extras.
 */
package com.tallatix.android.common.download;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The download service's interface, as its binder hands it to the app.
 */
public interface DownloadService {

    /**
     * Reports of downloads of that type go to the callback.
     */
    void registerCallback(DownloadCallback callback, int type) throws RemoteException;

    void unregisterCallback(DownloadCallback callback) throws RemoteException;

    /**
     * Starts a download described by the extras DownloadManager puts in the bundle.
     */
    void startDownload(Bundle extras) throws RemoteException;
}
