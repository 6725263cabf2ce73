/*
 * Static helpers reached through ApplicationData.instance: pixel conversion, toasts, the server
 * address and URLs built on it, the version name, the clipboard, logging, and number and path
 * formatting. getServerUrl reads a preference on every call, so a changed address affects every
 * URL built after the change.
 */
package com.tallatix.android.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.net.login.LoginManager;
import com.tallatix.mengdu.R;

import java.io.File;
import java.util.Locale;

/**
 * App-wide helpers: units, toasts, server addresses, logging.
 */
public class AppUtils {

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, which
        // casts to 28.
        return (int) (dp * getApp().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(String message, boolean longShow) {
        Toast.makeText(getApp(), message, longShow ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The server address: the server_url setting, or the built-in default.
     */
    public static String getServerUrl() {
        String url = PrefUtils.getString("server_url", getApp().getString(R.string.server_url));
        // Only one trailing slash is removed, so callers can append "/" and a path.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * A path is prefixed with the server address; an absolute URL, null or "" is returned as it is.
     */
    public static String toFullUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // "img/a.png" and "/img/a.png" both become the server address, then "/", then img/a.png.
        return getServerUrl() + (url.startsWith("/") ? "" : "/") + url;
    }

    public static String toHeadImageUrl(String url) {
        return toFullUrl(url);
    }

    public static String getVersionName() {
        try {
            return getApp().getPackageManager().getPackageInfo(getApp().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives "" instead of an exception.
            return "";
        }
    }

    /**
     * The user gave up a login: the request held for it is dropped.
     */
    public static void handleLoginCancel(Activity activity) {
        // Only LoginManager.cancelLogin is called here.
        LoginManager.getInstance().cancelLogin();
    }

    public static ApplicationData getApp() {
        return ApplicationData.instance;
    }

    public static void log(String tag, String message) {
        write(tag, message);
    }

    public static void logEvent(String tag, String event) {
        write(tag, event);
    }

    private static void write(String tag, String message) {
        // log and logEvent both end here, at debug level.
        Log.d(tag, message);
    }

    public static void copyToClipboard(String content) {
        ClipboardManager clipboard = (ClipboardManager) getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content));
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 12345 becomes "1.2万"; below 10000 the number itself.
     */
    public static String formatCount(Integer count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // 12345 / 10000f is 1.2345, which prints as 1.2. 99999 gives 9.9999, which rounds to
        // "10.0万".
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }

    /**
     * The app's external files folder, ending in a separator.
     */
    public static String getStorageRoot() {
        // Built on getExternalFilesDir(null), the app's own external folder.
        return getApp().getExternalFilesDir(null).getAbsolutePath() + File.separator;
    }
}
