/*
 * Starts the stub BookServer and runs the main looper until the app's OkHttp calls are done. start
 * has to run before the app builds requests, since the server_url setting is what points the app
 * at the stub.
 */
package com.tallatix.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tallatix.android.common.network.ApiManager;
import com.tallatix.android.common.util.PrefUtils;
import com.tallatix.stub.server.BookServer;

import java.io.IOException;

import okhttp3.Dispatcher;

/**
 * Test support: starts the stub book server for the app and waits for the app's calls.
 */
public final class Server {

    private Server() {
    }

    /**
     * Starts the stub server on a free port and points the app's server_url setting at it.
     */
    public static BookServer start() throws IOException {
        // Port 0 lets the system pick a free port, so the URL is read from the server after it has
        // started.
        BookServer server = BookServer.start(0);
        PrefUtils.putString("server_url", server.getUrl());
        return server;
    }

    /**
     * Runs the main looper until no call of the app's client is out and nothing is left to run.
     */
    public static void settle() {
        Dispatcher dispatcher = ApiManager.getClient().dispatcher();
        // Gives the app ten seconds in all; a call that stays out fails the test instead of
        // hanging it.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // Both checks are needed: a finished call posts its callback to the main looper, and
            // that callback may enqueue another call, so the loop goes on until neither side has
            // work.
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                // The short sleep gives OkHttp's threads time between passes of the looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and goes on until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("the app's calls did not finish");
    }
}
