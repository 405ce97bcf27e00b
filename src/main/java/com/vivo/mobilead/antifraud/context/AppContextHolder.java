/*
 * Keeps the application context in a static volatile field that any thread can read. The server
 * config is not stored here: each call asks ServerConfigStore, so a config stored later is seen at
 * once.
 */
package com.vivo.mobilead.antifraud.context;

import android.content.Context;

import com.vivo.mobilead.antifraud.core.config.ServerConfigStore;

/**
 * The anti-fraud module's one holder of the application context and of the server's config.
 * (The code also reached it as ContextHolder.context and AppContextHolder2.appContext.)
 */
public final class AppContextHolder {
    /**
     * Set outside this class; readers such as DeviceIdStore must allow for it still being null.
     */
    public static volatile Context context;
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Null until ServerConfigStore.update has run at least once.
     */
    public ServerConfig getServerConfig() {
        return ServerConfigStore.getInstance().getConfig();
    }
}
