/*
 * Process-wide singleton, created eagerly, holding one flag that starts true; the flag is
 * volatile, so a change made on one thread is seen by reads on any other.
 */
package com.vivo.mobilead.unified.exitFloat;

/**
 * Switch of the exit float ad; the ad list parser turns it off when the server says so.
 */
public class ExitFloatManager {
    private static final ExitFloatManager INSTANCE = new ExitFloatManager();
    private volatile boolean enabled = true;

    public static ExitFloatManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
