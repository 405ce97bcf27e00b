/*
 * Thin wrappers over android.util.Log that add a fixed decoded prefix to every tag and return
 * Log's result, the number of bytes written.
 */
package com.vivo.secboxsdk.crypto;

import android.util.Log;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * 日志输出相关实现
 *
 */
public final class SecLog {

    private static String buildTag(String tag) {
        // String.valueOf turns a null tag into the text null instead of throwing.
        return StringDecoder.decode(new byte[]{}, 120).concat(String.valueOf(tag));
    }

    public static int error(String tag, String msg) {
        return Log.e(buildTag(tag), msg);
    }

    public static int info(String tag, String msg) {
        return Log.i(buildTag(tag), msg);
    }

    public static int errorWithThrowable(String tag, String msg, Throwable tr) {
        return Log.e(buildTag(tag), msg, tr);
    }

}
