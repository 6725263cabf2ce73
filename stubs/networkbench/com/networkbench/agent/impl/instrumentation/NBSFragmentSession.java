/*
 * Hands out one shared instance whose calls only write verbose log lines.
 */
package com.networkbench.agent.impl.instrumentation;

import android.util.Log;

/**
 * Stand-in for the NetworkBench APM SDK's fragment session tracker. Monitoring is a service that
 * is not rebuilt: it only logs.
 */
public class NBSFragmentSession {

    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public void fragmentSessionStarted(String name) {
        Log.v("NBSFragmentSession", "started " + name);
    }

    public void fragmentSessionStopped(String name, boolean visible) {
        Log.v("NBSFragmentSession", "stopped " + name + " " + visible);
    }
}
