/*
 * Process-wide string map for one plug-in authentication run. clear empties it but keeps the
 * instance. release drops the shared reference so the next getInstance builds a new store, and a
 * stale instance's release never removes a newer one.
 */
package com.vivo.unionsdk.auth;

import java.util.HashMap;
import java.util.Map;

/** Values one plug-in authentication run keeps between its steps; dropped when the run ends. */
public class AuthStateStore {
    private static AuthStateStore instance;
    private final Map<String, String> values = new HashMap<String, String>();

    public static synchronized AuthStateStore getInstance() {
        if (instance == null) {
            instance = new AuthStateStore();
        }
        return instance;
    }

    public synchronized void clear() {
        values.clear();
    }

    /** Lets the next run start with a new store. */
    public void release() {
        synchronized (AuthStateStore.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
