/*
 * One-method callback that BroadcastHelper registers under an ad's package name.
 */
package com.vivo.mobilead.util.broadcast;

/**
 * Receives the status messages that BroadcastDispatcher relays.
 */
public interface BroadcastListener {
    void onMessage(BroadcastMessage message);
}
