/*
 * A single static volatile field, so a value one thread writes is seen by others; IdCallbackTask
 * treats null or empty as not yet known.
 */
package com.vivo.mobilead.antifraud.core;

/**
 * The server device id of this run, once known.
 */
public final class ServerIdHolder {
    public static volatile String serverId;

    private ServerIdHolder() {
    }
}
