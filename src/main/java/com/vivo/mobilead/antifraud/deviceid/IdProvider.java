package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.util.ThreadPool;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A reader of the vendor device id (the code also named it IdReader). The readers may block on
 * a service, so getId(long) runs getId() on the SDK's worker pool and gives up after the timeout.
 */
public abstract class IdProvider {
    /** How long a reader waits for a bound service to hand over its binder. */
    static final long BIND_TIMEOUT_MS = 2000L;

    public abstract String getId();

    public final String getId(long timeoutMs) {
        Future<String> future = ThreadPool.submit(new Callable<String>() {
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
