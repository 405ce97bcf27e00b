/*
 * Base of tasks that carry their own posting options. The target thread, whether a queued copy is
 * replaced, front-of-queue placement and the delay are fixed in the constructor and handed to
 * ThreadManager each time postTask runs. The short constructor posts without delay at the back of
 * the queue.
 */
package com.vivo.mobilead.antifraud.thread;

/**
 * A task of the anti-fraud module that posts itself to one of ThreadManager's threads.
 */
public abstract class AsyncTask implements Runnable {
    private final boolean removeExisting;
    private final int threadId;
    private final boolean atFront;
    private final long delayMillis;

    public AsyncTask(boolean removeExisting, int threadId) {
        this(removeExisting, threadId, false, 0L, false);
    }

    public AsyncTask(boolean removeExisting, int threadId, boolean atFront, long delayMillis, boolean repeat) {
        this.removeExisting = removeExisting;
        this.threadId = threadId;
        this.atFront = atFront;
        this.delayMillis = delayMillis;
    }

    /**
     * May be called more than once; each call posts this same object with the same options.
     */
    public final void postTask() {
        ThreadManager.getInstance().postWithOptions(this, threadId, atFront, delayMillis, removeExisting);
    }

    @Override
    public abstract void run();
}
