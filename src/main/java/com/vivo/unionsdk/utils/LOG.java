/*
 * Wraps android.util.Log so each tag carries the prefix chosen by init; e.g. tag "FileUtils" under
 * SDKTOAPK is logged as "SDKTOAPK_FileUtils". Each level has a plain and a Throwable form, and
 * every message goes through String.valueOf.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

/** The SDK's log: one tag prefix per side of the client-app channel. */
public class LOG {
    public static boolean DEBUG = false;
    /**
     * SDK until init replaces it; the prefix then applies to every later message from every class.
     */
    private static LopPrefix sPrefix = LopPrefix.SDK;

    public enum LopPrefix {
        SDK,
        SDKTOAPK
    }

    public static void init(LopPrefix prefix) {
        sPrefix = prefix;
    }

    private static String tag(String tag) {
        return sPrefix.name() + "_" + tag;
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so callers may pass null.
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag(tag), String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag(tag), String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag(tag), String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), String.valueOf(msg), tr);
    }
}
