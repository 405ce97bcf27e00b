/*
 * A singleton that forwards context requests to the app.sdk.core.impl.common.env holder on every
 * call. It owns one Settings store for its whole life, so every caller of getSettings shares the
 * same values.
 */
package app.image.core;

import android.content.Context;

import app.image.core.settings.Settings;

/**
 * The image/ad utilities' view of the app: the application context (from
 * app.sdk.core.impl.common.env.AppContextHolder) and the per-position settings.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private final Settings settings = new Settings();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return app.sdk.core.impl.common.env.AppContextHolder.getInstance().getContext();
    }

    public Settings getSettings() {
        return settings;
    }
}
