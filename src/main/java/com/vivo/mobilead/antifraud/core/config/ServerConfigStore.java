/*
 * Holds one ServerConfig behind a volatile field. update swaps in a new object, so a reader sees
 * the old pair or the new pair, never one value from each.
 */
package com.vivo.mobilead.antifraud.core.config;

import com.vivo.mobilead.antifraud.context.ServerConfig;

/**
 * Keeps the latest config that the anti-fraud server sent.
 */
public final class ServerConfigStore {
    private static final ServerConfigStore INSTANCE = new ServerConfigStore();
    private volatile ServerConfig config;

    private ServerConfigStore() {
    }

    public static ServerConfigStore getInstance() {
        return INSTANCE;
    }

    public void update(int retryLimit, int interval) {
        config = new ServerConfig(retryLimit, interval);
    }

    /**
     * Null before the first update.
     */
    public ServerConfig getConfig() {
        return config;
    }
}
