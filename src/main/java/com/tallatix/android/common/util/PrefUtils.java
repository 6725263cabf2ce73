/*
 * Typed get and put wrappers over one private SharedPreferences file. The file is fetched through
 * ApplicationData.instance on every call, so the app must have started first.
 */
package com.tallatix.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tallatix.android.common.application.ApplicationData;

/**
 * The app's settings, in the shared preferences file "tadu".
 */
public class PrefUtils {

    private static SharedPreferences prefs() {
        return ApplicationData.instance.getSharedPreferences("tadu", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        // apply updates memory at once and writes the file in the background, so a get right after
        // a put sees the new value.
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
