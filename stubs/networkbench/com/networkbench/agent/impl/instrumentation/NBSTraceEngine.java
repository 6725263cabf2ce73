/*
 * Only logs a trace's start.
 */
package com.networkbench.agent.impl.instrumentation;

import android.util.Log;

/**
 * Stand-in for the NetworkBench APM SDK's trace engine. Monitoring is a service that is not
 * rebuilt: it only logs.
 */
public class NBSTraceEngine {

    public static void startTracing(String name) {
        Log.v("NBSTraceEngine", "start " + name);
    }
}
