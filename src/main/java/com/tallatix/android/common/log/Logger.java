/*
 * Writes a message to logcat at debug level under the tag "Logger".
 */
package com.tallatix.android.common.log;

import android.util.Log;

public class Logger {

    public static void log(String message) {
        Log.d("Logger", message);
    }
}
