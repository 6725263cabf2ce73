/*
 * Android application subclass that publishes itself in a static field when created and holds the
 * single UserManager and a map of bookshelf update flags. Other code reaches app-wide services
 * through instance.
 */
package com.tallatix.android.common.application;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The application object: holds the user manager and the bookshelf update flags.
 */
public class ApplicationData extends Application {

    /**
     * Set in onCreate and null before that runs, so static helpers such as AppUtils.getApp need
     * the app to have started.
     */
    public static ApplicationData instance;

    /**
     * Bookshelf update flags by book id.
     */
    public Map<String, Boolean> isUpdateList = new HashMap<>();

    private UserManager userManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        userManager = new UserManager();
    }

    public static ApplicationData getApplicationData() {
        return instance;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public boolean isConnectToNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which counts as not
        // connected.
        return info != null && info.isConnected();
    }
}
