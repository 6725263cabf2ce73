/*
 * Bound service that owns a single-thread worker and the one binder given to every client, so
 * downloads from all clients run one at a time in the order they were submitted.
 */
package com.tallatix.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download service: downloads files on a worker thread and reports to the callbacks
 * registered for each download's type.
 */
public class DownloadFileServer extends Service {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final DownloadBinder binder = new DownloadBinder(worker);

    public static void bind(Context context, ServiceConnection connection) {
        // BIND_AUTO_CREATE creates the service if it isn't running; the same connection must be
        // passed to unbind.
        context.bindService(new Intent(context, DownloadFileServer.class), connection, Context.BIND_AUTO_CREATE);
    }

    public static void unbind(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // shutdownNow drops queued downloads and interrupts the running one, which FileDownload
        // notices between chunks; it then deletes the file and reports a failure.
        worker.shutdownNow();
        super.onDestroy();
    }
}
