/*
 * Checks its inputs on the caller's thread. It then submits one task to ThreadPool, and that task
 * builds a DeviceInfoManager, reads the id and reports to the callback from inside the task.
 */
package com.vivo.mobilead.device;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.deviceid.DeviceInfoManager;
import com.vivo.mobilead.util.ThreadPool;

/**
 * Reads the OAID from the manufacturer's id service (DeviceInfoManager picks the reader) on a
 * worker, and hands it to the callback.
 */
public final class OaidRegistrar {
    private OaidRegistrar() {
    }

    public static void register(final Context context, final OaidCallback callback) {
        // With no callback there is nobody to report to, so nothing is read at all.
        if (callback == null) {
            return;
        }
        if (context == null) {
            // A null context fails at once on the caller's thread, not inside the worker task.
            callback.onFailure(new IllegalArgumentException("context is null"));
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String oaid;
                try {
                    oaid = new DeviceInfoManager(context).getDeviceId();
                } catch (Exception e) {
                    callback.onFailure(e);
                    return;
                }
                // Null and empty ids both count as failure, so onSuccess only ever gets a
                // non-empty string.
                if (TextUtils.isEmpty(oaid)) {
                    callback.onFailure(new IllegalStateException("no oaid from the manufacturer's service"));
                } else {
                    callback.onSuccess(oaid);
                }
            }
        });
    }
}
