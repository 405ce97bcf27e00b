/*
 * Sends SDK messages to android.util.Log, using the default tag when none is given. Debug and info
 * output depends on a volatile switch set through setDebugEnabled, while log and every error
 * method write regardless of it. The longer names (debug, error, logError) only forward to the
 * short ones.
 */
package com.vivo.mobilead.util;

import android.util.Log;

/**
 * SDK log: messages go to the Android log; debug and info only while debugging is switched on.
 */
public final class LogUtil {
    private static final String DEFAULT_TAG = "MobileAd";
    /**
     * Volatile so that a switch made on one thread applies to log calls on any other thread.
     */
    private static volatile boolean debugEnabled = false;

    private LogUtil() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    private static String tag(String tag) {
        // A null or empty tag falls back to "MobileAd".
        return tag == null || tag.length() == 0 ? DEFAULT_TAG : tag;
    }

    public static void d(String tag, String msg) {
        if (debugEnabled) {
            // String.valueOf writes a null message as the text "null".
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        // Unlike info, this writes at info level even while debugging is switched off.
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(Throwable tr) {
        Log.e(DEFAULT_TAG, String.valueOf(tr), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }
}
