/*
 * A singleton that keeps no context itself. Each getContext call asks the
 * app.sdk.core.impl.common.env holder, so it always returns that holder's current value, including
 * one set later by init.
 */
package app.core.ui.common.base.context;

import android.content.Context;

/**
 * The UI helpers' access to the application context (kept by
 * app.sdk.core.impl.common.env.AppContextHolder).
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder get() {
        return INSTANCE;
    }

    public Context getContext() {
        return app.sdk.core.impl.common.env.AppContextHolder.getInstance().getContext();
    }
}
