/*
 * Hands download requests to a bound download service as Bundles. download wraps a request and
 * optional callback in a DownloadTask. While no service reference is held, the task is queued,
 * keeping at most one per type, and a bind is requested through DownloadFileServer. Once a service
 * is held, dispatchTask registers the callback under the request's type and passes the request
 * fields to startDownload. unregisterCallback unbinds and clears the reference, so the next
 * download goes back through the queue-and-bind path.
 */
package com.tallatix.android.common.download;

import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.network.http.DownloadRequest;
import com.tallatix.android.service.DownloadFileServer;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class DownloadManager {

    /**
     * Created lazily by getInstance, which checks for null both outside and inside a lock on the
     * class so that concurrent first calls build only one object.
     */
    private static DownloadManager instance;
    private ServiceConnection serviceConnection;
    /**
     * Package-private, so other classes in this package can reach the waiting tasks;
     * LinkedBlockingQueue allows adding and iterating from different threads.
     */
    Queue<DownloadTask> taskQueue = new LinkedBlockingQueue<>();
    /**
     * Null means no bound service; this class only reads it or resets it to null, so a non-null
     * value must be assigned from elsewhere in the package.
     */
    DownloadService service;

    private DownloadManager(){
        serviceConnection = new DownloadServiceConnection(this);
    }
    public static DownloadManager getInstance(){
        if(instance == null){
            synchronized (DownloadManager.class){
                if (instance == null)
                    instance = new DownloadManager();
            }
        }
        return instance;
    }

    private void bindService(){
        DownloadFileServer.bind(ApplicationData.instance, serviceConnection);
    }

    // Queues the task unless one of the same type is already waiting
    private void enqueueTask(DownloadTask task){
        // Matching is by getType alone: with a type-3 task waiting, a new type-3 task and its
        // callback are dropped, while a type-4 task is added.
        boolean exist = false;
        for(DownloadTask existingTask : taskQueue){
            if(existingTask.getType() == task.getType()){
                exist = true;
                break;
            }
        }
        if(!exist){
            taskQueue.add(task);
        }
    }

    public void download(DownloadRequest request){
        download(request, null);
    }
    public void download(DownloadRequest request, DownloadCallback callback){
        DownloadTask task = new DownloadTask(request, callback);
        // Every call made while unbound requests a bind again, even if an earlier bind has not yet
        // completed.
        if(service == null){
            enqueueTask(task);
            bindService();
        }else{
            dispatchTask(task);
        }
    }

    public void unregisterCallback(DownloadCallback callback){
        if(service != null){
            // After a successful unregister the service is unbound and cleared; if RemoteException
            // is thrown, the reference and binding are kept.
            try {
                service.unregisterCallback(callback);
                DownloadFileServer.unbind(ApplicationData.instance, serviceConnection);
                service = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    final void dispatchTask(DownloadTask task){
        if(service != null){
            try {
                // The callback is keyed by getType, which is separate from getDownloadType;
                // getDownloadType is only sent as an extra.
                if(task.getCallback() != null)
                    service.registerCallback(task.getCallback(), task.getRequest().getType());
                DownloadRequest request = task.getRequest();
                String fileUrl = request.getFileUrl();
                String notifyTitle = request.getNotifyTitle();
                String fileMD5 = request.getFileMd5();
                int downloadType = request.getDownloadType();
                String fileName = request.getFileName();
                Bundle bundle = new Bundle();
                // The URL is always put, even when empty, while name, title and MD5 are put only
                // when non-empty, so the service sees a missing key rather than an empty string.
                bundle.putString("file_url_extra", fileUrl);
                if (!TextUtils.isEmpty(fileName))
                    bundle.putString("file_name_extra", fileName);
                if (!TextUtils.isEmpty(notifyTitle))
                    bundle.putString("notify_title_extra", notifyTitle);
                if (!TextUtils.isEmpty(fileMD5))
                    bundle.putString("file_md5_extra", fileMD5);
                bundle.putBoolean("has_progress_callback_extra", request.hasProgressCallback());
                // This value is the same for every request and is not taken from the request.
                bundle.putInt("dialog_type_extra", 104857602);
                bundle.putInt("download_type_extra", downloadType);
                // A RemoteException here is swallowed, so the callback gets no signal that the
                // dispatch failed.
                service.startDownload(bundle);
            } catch (RemoteException ignored) {
            }
        }
    }



}
