/*
 * Holds one cached thread pool of daemon threads that grows on demand and reuses idle threads.
 */
package com.vivo.mobilead.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's shared worker pool.
 */
public final class ThreadPool {
    private static final AtomicInteger COUNT = new AtomicInteger(0);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Threads are numbered ad-worker-1, ad-worker-2, and so on, in the order they are
            // created.
            Thread thread = new Thread(r, "ad-worker-" + COUNT.incrementAndGet());
            // Daemon threads do not keep the JVM from exiting.
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadPool() {
    }

    public static void execute(Runnable runnable) {
        // A null runnable is ignored here, while submit passes a null callable on, and
        // ExecutorService rejects it with NullPointerException.
        if (runnable != null) {
            EXECUTOR.execute(runnable);
        }
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return EXECUTOR.submit(callable);
    }
}
