// Stand-in for the vendor base library's logger (com.vivo.ic): writes to android.util.Log.
package com.vivo.ic;

import android.util.Log;

public final class VLog {
    private VLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
