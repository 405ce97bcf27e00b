/*
 * Static counters. onAdShown updates both under the class lock, while the getters read the
 * volatile fields without it.
 */
package com.vivo.mobilead.nnative;

/** Counts the native-rendered ads shown and remembers when the last one was shown. */
public final class NativeLoader {
    private static volatile long lastShowTime;
    private static volatile int showCount;

    private NativeLoader() {
    }

    public static synchronized void onAdShown() {
        lastShowTime = System.currentTimeMillis();
        // The lock makes this increment atomic, which volatile alone would not.
        showCount++;
    }

    public static long getLastShowTime() {
        return lastShowTime;
    }

    public static int getShowCount() {
        return showCount;
    }
}
