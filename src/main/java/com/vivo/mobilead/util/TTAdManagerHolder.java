/*
 * Creates one TTAdManager on the first init and hands it out; the context argument is not used.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/** Keeps the com.bytedance.sdk.openadsdk entry once the app has started that network. */
public class TTAdManagerHolder {
    private static volatile TTAdManager manager;

    /**
     * Synchronized so that concurrent first calls create only one manager; later calls keep that
     * first one.
     */
    public static synchronized void init(Context context) {
        if (manager == null) {
            manager = new TTAdManager();
        }
    }

    public static boolean isInitialized() {
        return manager != null;
    }

    public static TTAdManager get() {
        return manager;
    }
}
