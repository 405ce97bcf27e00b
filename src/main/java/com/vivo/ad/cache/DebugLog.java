/*
 * Wraps android.util.Log so that info and error messages are written only while the public static
 * enabled flag is true, and prefixes every tag with a value from the string helpers.
 */
package com.vivo.ad.cache;

import android.util.Log;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class DebugLog {
    /**
     * 调试日志开关，默认关闭
     */
    public static boolean enabled = false;

    public static void info(String tag, String msg) {
        if (enabled) Log.i(StringDecryptor.decryptString(new byte[]{}, 252) + tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (enabled) Log.e(StringDecoder.decode(new byte[]{}, 215) + tag, msg, tr);
    }
}
