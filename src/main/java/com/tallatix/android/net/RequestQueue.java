/*
 * Single shared queue: add builds the HTTP request on the caller's thread, the shared client runs
 * it on its own threads through RequestSender, and every outcome reaches the callback on the main
 * looper.
 */
package com.tallatix.android.net;

import android.os.Handler;
import android.os.Looper;

import com.tallatix.android.common.network.ApiManager;

/**
 * Sends requests on a background thread with the app's HTTP client and delivers their replies on
 * the main looper.
 */
public class RequestQueue {

    private static final RequestQueue INSTANCE = new RequestQueue();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public void add(Request request) {
        try {
            // toHttpRequest runs before anything is sent, so a parameter failure never reaches the
            // network.
            ApiManager.getClient().newCall(request.toHttpRequest()).enqueue(new RequestSender(request, handler));
        } catch (ParamException e) {
            // This is posted rather than called directly, so even this failure reaches the
            // callback on the main thread after add returns.
            handler.post(new RequestDelivery(request, null, new RequestError(e.getMessage())));
        }
    }
}
