/*
 * Puts tasks on the main thread through one handler bound to the main looper, running them inline
 * when the caller is already there.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public final class MainThreadExecutor {
    private static volatile MainThreadExecutor instance;
    /**
     * Bound to the main looper explicitly, so the singleton can be built from any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (MainThreadExecutor.class) {
                if (instance == null) {
                    instance = new MainThreadExecutor();
                }
            }
        }
        return instance;
    }

    public void post(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the task runs at once, before post returns, ahead of tasks already
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            // Always queued, even from the main thread, so a delay of 0 still runs later.
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public void remove(Runnable runnable) {
        if (runnable != null) {
            // Only removes tasks still waiting in the handler's queue; tasks that post ran inline
            // have already finished.
            handler.removeCallbacks(runnable);
        }
    }
}
