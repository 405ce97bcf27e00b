/*
 * Answers one device-id request. It registers the callback with VivoAntiFraud first. Unless
 * forced, it looks for an id already known in this run or cached locally and answers at once. It
 * posts the manager's request task only when no id exists or when forced. The callback may be
 * null; the shortcut then returns without notifying anyone.
 */
package com.vivo.mobilead.antifraud.identity;

import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.core.ServerIdHolder;

/**
 * Answers one device-id request: a known id goes straight to the callback (unless the request
 * forces a new one); otherwise the request is sent to the server, whose answer reaches the
 * callback through DeviceIdManager.
 */
public final class IdCallbackTask implements Runnable {
    private final DeviceIdManager manager;
    private final boolean force;
    private final VivoAntiFraud.IDeviceIdCallback callback;

    public IdCallbackTask(DeviceIdManager manager, boolean force, VivoAntiFraud.IDeviceIdCallback callback) {
        this.manager = manager;
        this.force = force;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Registered before any check, on the shortcut path as well as the request path.
        VivoAntiFraud.setServerIdCallback(callback);
        if (!force) {
            // The run's server id is checked first, and the locally cached value is the fallback.
            // A null server id with a non-empty cached value still takes the shortcut.
            String known = ServerIdHolder.serverId;
            if (TextUtils.isEmpty(known)) {
                known = DeviceIdentifier.getInstance().getCachedValue();
            }
            if (!TextUtils.isEmpty(known)) {
                if (callback != null) {
                    callback.onSuccess(manager.getServerId());
                }
                return;
            }
        }
        // Reached when forced or when both ids are empty; the answer then arrives later, not from
        // this method.
        DeviceIdManager.getRequestTask(manager).postTask();
    }
}
