/*
 * Singleton that decides whether the client is a plug-in by comparing class loaders.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.utils.LOG;

/** Whether the client in use was loaded from a plug-in APK (its classes come from another loader). */
public class DynamicClientState {
    private static final DynamicClientState INSTANCE = new DynamicClientState();

    public static DynamicClientState getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        ClassLoader clientLoader = SdkClientManager.getInstance().getClassLoader2();
        // The check is identity only. The client counts as a plug-in whenever its loader differs
        // from the one that loaded SdkClientManager.
        boolean active = clientLoader != SdkClientManager.class.getClassLoader();
        if (active) {
            LOG.d("DynamicClientState", "plug-in client: " + clientLoader);
        }
        return active;
    }
}
