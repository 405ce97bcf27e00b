/*
 * Passes background runnables to ThreadPool, which ignores a null runnable.
 */
package com.vivo.mobilead.util;

/**
 * Runs background work on the SDK's worker pool.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        ThreadPool.execute(runnable);
    }
}
