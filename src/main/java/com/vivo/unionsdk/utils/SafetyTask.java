/*
 * run is final, so subclasses put their work in doTask, and any Throwable it throws, Errors
 * included, is logged with the subclass name instead of reaching the thread.
 */
package com.vivo.unionsdk.utils;

/** A task whose failure is logged and goes no further than the task itself. */
public abstract class SafetyTask implements Runnable {
    private static final String TAG = "SafetyTask";

    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable t) {
            LOG.e(TAG, "task failed: " + getClass().getName(), t);
        }
    }
}
