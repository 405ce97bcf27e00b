/*
 * Writes debug and warning lines to Android's Log, under the caller's tag or the default one.
 */
package com.vivo.mobilead.util;

import android.util.Log;

/**
 * Open-SDK log for messages that the media developer should see.
 */
public final class VOpenLog {
    private static final String DEFAULT_TAG = "VivoAdSDK";

    private VOpenLog() {
    }

    private static String tag(String tag) {
        return tag == null || tag.length() == 0 ? DEFAULT_TAG : tag;
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }
}
