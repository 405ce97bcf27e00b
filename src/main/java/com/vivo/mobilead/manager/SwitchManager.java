/*
 * Singleton of volatile flags that any thread may read or write. Nothing is notified on a change,
 * so callers read the getters.
 */
package com.vivo.mobilead.manager;

/**
 * SDK switches and the app's foreground state.
 */
public class SwitchManager {
    private static final SwitchManager INSTANCE = new SwitchManager();
    private volatile boolean autoInstallEnabled;
    private volatile boolean foreground;

    public static SwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean isAutoInstallEnabled() {
        return autoInstallEnabled;
    }

    public void setAutoInstallEnabled(boolean enabled) {
        this.autoInstallEnabled = enabled;
    }

    /**
     * onAppForeground, onAppBackground and setForeground all write the same flag, and the last
     * call wins.
     */
    public void onAppForeground() {
        foreground = true;
    }

    public void onAppBackground() {
        foreground = false;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
