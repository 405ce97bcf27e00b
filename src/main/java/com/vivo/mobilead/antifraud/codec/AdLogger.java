/*
 * Sends Android log messages only when a static enabled flag (false at start) is on and the call's
 * priority is at least a static minimum level (WARN at start). Each level method checks both, then
 * passes its text through formatMessage, which joins any String[] argument with joinStrings and
 * then prefixes the current thread id.
 */
package com.vivo.mobilead.antifraud.codec;

import android.util.Log;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public final class AdLogger {

    public static String tag = HexCodec.decodeInverted(StringDecryptor.decryptString(new byte[] {}, 212));
    /**
     * Every output method except errorForced checks this flag, so nothing is logged until
     * setEnabled(true) runs.
     */
    private static boolean enabled = false;
    /**
     * Android priorities rise from VERBOSE (2) to ERROR (6), so with WARN (5) only warn and error
     * pass the level check.
     */
    private static int level = Log.WARN;

    private static String formatMessage(String message, Object... args) {
        // Each String[] argument is replaced in the caller's varargs array, so that %s prints the
        // joined items instead of the array's identity string.
        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            if (arg instanceof String[]) {
                args[i] = joinStrings((String[]) arg);
            }
        }
        // String.format throws an IllegalFormatException when the format and the arguments do not
        // match, and nothing here catches it.
        message = String.format(message, args);
        StringBuilder b = new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 110)).append(Thread.currentThread().getId()).append(StringDecryptor.decryptString(new byte[] {}, 216)).append(message);
        return b.toString();
    }

    private static String joinStrings(String[] a) {
        // The early return is needed because an empty array gives lastIdx -1, and a[-1] would
        // throw.
        if (a.length == 0)
            return StringDecoder.decodeString(new byte[] { -90, -5 }, 253);

        StringBuilder b = new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 252));
        int lastIdx = a.length - 1;
        // The separator goes only between items, so {"a","b"} yields the prefix, a, the separator,
        // b and the suffix.
        for (int i = 0; i < lastIdx; i++) {
            b.append(a[i]);
            b.append(StringDecoder.decodeString(new byte[] { 13, 45 }, 33));
        }
        b.append(a[lastIdx]).append(StringDecryptor.decryptString(new byte[] {}, 190));
        return b.toString();
    }

    /**
     * 设置是否打开 LOG
     *
     * @param enable : true, 开启打印 log,</> false, 关闭 log 打印
     */
    private static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * 设置 LOG 的级别
     *
     * @param levelVal : log 级别
     */
    private static void setLevel(int levelVal) {
        level = levelVal;
    }

    private static void verbose(String key, String message, Object... args) {
        if (enabled && level <= Log.VERBOSE) {
            Log.v(key, formatMessage(message, args));
        }
    }

    public static void debug(String key, String message, Object... args) {
        if (enabled && level <= Log.DEBUG) {
            Log.d(key, formatMessage(message, args));
        }
    }

    public static void info(String key, String message, Object... args) {
        if (enabled && level <= Log.INFO) {
            Log.i(key, formatMessage(message, args));
        }
    }

    public static void warn(String key, String message, Object... args) {
        if (enabled && level <= Log.WARN) {
            Log.w(key, formatMessage(message, args));
        }
    }

    public static void error(String key, String message, Object... args) {
        if (enabled && level <= Log.ERROR) {
            Log.e(key, formatMessage(message, args));
        }
    }

    // Logs regardless of the enabled flag
    private static void errorForced(String key, String message, Object... args) {
        // The level check still applies here.
        if (level <= Log.ERROR) {
            Log.e(key, formatMessage(message, args));
        }
    }

    public static void printThrowable(Throwable t) {
        // The level is ignored here, and the trace goes to standard error rather than through Log.
        if (enabled) {
            t.printStackTrace();
        }
    }


}
