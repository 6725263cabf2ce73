/*
 * Executor that posts each Retrofit callback to a handler on the main looper.
 */
package com.tallatix.android.common.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs Retrofit callbacks on the main looper.
 */
class MainThreadExecutor implements Executor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        // post always defers the command, even when it is already on the main thread.
        handler.post(command);
    }
}
