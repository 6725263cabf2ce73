/*
 * Creates DownloadFileServer with Robolectric and registers its binder on the app's shadow, so the
 * app's bindService for that component receives it. The controller is returned so a test can
 * destroy the service afterwards.
 */
package com.tallatix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.service.DownloadFileServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * The host's part that Robolectric leaves out: it creates the app's download service, whose binder
 * bindService then hands to the app.
 */
public final class Host {

    private Host() {
    }

    public static ServiceController<DownloadFileServer> startDownloadService() {
        ServiceController<DownloadFileServer> service = Robolectric.buildService(DownloadFileServer.class).create();
        Application app = ApplicationData.instance;
        // Keyed by the ComponentName, so only a bind to DownloadFileServer gets this binder; this
        // has to run before the app binds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadFileServer.class), service.get().onBind(null));
        return service;
    }
}
