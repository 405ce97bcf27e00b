package com.vivo.mobilead.manager;

import android.content.Context;

/**
 * Holds the application context and the media's app id that the SDK was started with.
 */
public class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();
    private volatile Context context;
    private volatile String appId = "";

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId == null ? "" : appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }
}
