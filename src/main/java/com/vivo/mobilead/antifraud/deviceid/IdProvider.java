package com.vivo.mobilead.antifraud.deviceid;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A reader of the vendor device id (the code also named it IdReader). The readers may block on
 * a service, so getId(long) runs getId() on a worker and gives up after the timeout.
 */
public abstract class IdProvider {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "id-reader");
            thread.setDaemon(true);
            return thread;
        }
    });

    public abstract String getId();

    public final String getId(long timeoutMs) {
        Future<String> future = WORKER.submit(new Callable<String>() {
            @Override
            public String call() {
                return getId();
            }
        });
        try {
            String id = future.get(timeoutMs, TimeUnit.MILLISECONDS);
            return id == null ? "" : id;
        } catch (Exception e) {
            future.cancel(true);
            return "";
        }
    }
}
