/*
 * Three static entry points with different names all pass the event to record, which writes it to
 * logcat at info level under the tag ClickStatistics.
 */
package com.tallatix.android.common.util;

import android.util.Log;

/**
 * Click statistics. Analytics is a service that is not rebuilt: events are only logged.
 */
public class ClickStatistics {

    public static void onEvent(String event) {
        record(event);
    }

    public static void logEvent(String event) {
        record(event);
    }

    public static void trackClick(String event) {
        record(event);
    }

    private static void record(String event) {
        Log.i("ClickStatistics", event);
    }
}
