/*
 * Sends work to three places: the main thread through MainThreadExecutor, ThreadPool for immediate
 * background work, and one lazily started HandlerThread for delayed background work.
 * removeCallbacks cancels pending posts on both the main thread and the delay thread.
 */
package com.vivo.mobilead.util.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.vivo.mobilead.util.MainThreadExecutor;
import com.vivo.mobilead.util.ThreadPool;

/**
 * Main-thread posting and delayed background work.
 */
public final class ThreadExecutor {
    private static volatile Handler delayHandler;

    private ThreadExecutor() {
    }

    private static Handler delayHandler() {
        // Double-checked locking on the volatile field starts the "ad-delay" thread at most once.
        if (delayHandler == null) {
            synchronized (ThreadExecutor.class) {
                if (delayHandler == null) {
                    HandlerThread thread = new HandlerThread("ad-delay");
                    thread.start();
                    delayHandler = new Handler(thread.getLooper());
                }
            }
        }
        return delayHandler;
    }

    public static void runOnMainThread(Runnable runnable) {
        MainThreadExecutor.getInstance().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThreadExecutor.getInstance().postDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        ThreadPool.execute(runnable);
    }

    public static void executeDelayed(final Runnable runnable, long delayMillis) {
        if (runnable != null) {
            // All delayed tasks run on that one thread, one at a time.
            delayHandler().postDelayed(runnable, delayMillis);
        }
    }

    public static void removeCallbacks(Runnable runnable) {
        if (runnable != null) {
            MainThreadExecutor.getInstance().remove(runnable);
            // Reads the field directly so that cancelling never starts the delay thread.
            if (delayHandler != null) {
                delayHandler.removeCallbacks(runnable);
            }
        }
    }
}
