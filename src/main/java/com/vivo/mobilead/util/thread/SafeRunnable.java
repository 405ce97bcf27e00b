/*
 * Logs any Throwable a task throws instead of letting it reach the thread that runs the task.
 */
package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.LogUtil;

/**
 * A Runnable whose body cannot crash the thread that runs it: errors are logged.
 */
public abstract class SafeRunnable implements Runnable {
    private static final String TAG = "SafeRunnable";

    public abstract void safelyRun();

    /**
     * Final, so subclasses put their work in safelyRun and cannot skip the catch.
     */
    @Override
    public final void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            LogUtil.e(TAG, String.valueOf(t.getMessage()), t);
        }
    }
}
