/*
 * ServiceConnection that stores the bound service on DownloadManager and drains its task queue
 * into it. On disconnect it clears the service.
 */
package com.tallatix.android.common.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Once the service is bound, the manager gets it and the queued tasks are dispatched.
 */
class DownloadServiceConnection implements ServiceConnection {

    final DownloadManager manager;

    DownloadServiceConnection(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A plain cast, so the bound service must return a binder that implements DownloadService.
        manager.service = (DownloadService) binder;
        while (!manager.taskQueue.isEmpty()) {
            // Tasks that waited for the bind go out in queue order until none remain.
            manager.dispatchTask(manager.taskQueue.poll());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.service = null;
    }
}
