/*
 * A singleton that tracks the ad layer's context and the objects built from it. The Prefs store is
 * created lazily and the network info is set from outside.
 */
package app.sdk.core.impl.common.env;

import android.content.Context;

import app.sdk.core.impl.common.env.net.FeeInfo;

/**
 * Holds the application context for the ad layer's utilities, with the settings store (prefs) and
 * the network info source. A context handed in through init wins; until then it is the running
 * application. The other context holders of the ad layer read it from here.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    /**
     * Volatile so that values written by one thread are seen by the others.
     */
    private volatile Context context;
    private volatile Prefs prefs;
    private volatile FeeInfo feeInfo;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Prefers the application context, so an Activity passed in is not kept alive by this
        // holder.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Dropping the cached Prefs makes the next getPrefs rebuild it on the new context.
        this.prefs = null;
    }

    public Context getContext() {
        return context != null ? context : android.app.ActivityThread.currentApplication();
    }

    public Prefs getPrefs() {
        // Lazy and unlocked: two threads may each build a Prefs on the same preferences file, and
        // the last write to the field wins.
        if (prefs == null) {
            prefs = new Prefs(getContext());
        }
        return prefs;
    }

    public FeeInfo getFeeInfo() {
        // Null until setFeeInfo is called; this holder never creates one itself.
        return feeInfo;
    }

    public void setFeeInfo(FeeInfo feeInfo) {
        this.feeInfo = feeInfo;
    }
}
