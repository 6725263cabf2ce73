/*
 * Each hook writes one verbose log line and keeps no state.
 */
package com.networkbench.agent.impl.instrumentation;

import android.util.Log;
import android.view.View;

/**
 * Stand-in for the NetworkBench APM SDK's event tracer. Monitoring is a service that is not
 * rebuilt: each hook only logs.
 */
public class NBSEventTraceEngine {

    private static final String TAG = "NBSEventTraceEngine";

    public static void onClickEventEnter(View view, Object listener) {
        Log.v(TAG, "click enter " + listener.getClass().getSimpleName());
    }

    public static void onClickEventExit() {
        Log.v(TAG, "click exit");
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
        Log.v(TAG, "item click enter " + position);
    }

    public static void onItemClickExit() {
        Log.v(TAG, "item click exit");
    }

    public static void onPageSelectedEnter(int position, Object listener) {
        Log.v(TAG, "page selected enter " + position);
    }

    public static void onPageSelectedExit() {
        Log.v(TAG, "page selected exit");
    }
}
