/*
 * Immutable pair of ints that ServerConfigStore.update builds whole, so a new config replaces the
 * old object instead of changing it.
 */
package com.vivo.mobilead.antifraud.context;

/**
 * The config the anti-fraud server sent: how many delayed attempts a release may make, and the
 * report interval (0 switches the device-type report off).
 */
public final class ServerConfig {
    private final int retryLimit;
    private final int interval;

    public ServerConfig(int retryLimit, int interval) {
        this.retryLimit = retryLimit;
        this.interval = interval;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    /**
     * Any interval of zero or below counts as off: -1 gives false and 60 gives true.
     */
    public boolean isEnabled() {
        return interval > 0;
    }
}
