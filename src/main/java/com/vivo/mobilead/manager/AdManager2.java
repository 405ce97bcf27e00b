/*
 * Singleton set up by init. Later calls with the same application context only replace the app id.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;

import com.vivo.mobilead.activity.ActivityTracker;
import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.cache2.ResourceCache;

/**
 * Holds the application context and the media's app id that the SDK was started with; starting the
 * SDK with a new context starts its activity tracking, tracking-event queue and resource caches.
 */
public class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();
    private volatile Context context;
    private volatile String appId = "";

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appId) {
        // Keeps the application context, never the one passed in, so no activity is held.
        Context app = context == null ? null : context.getApplicationContext();
        // Example: a first init from an activity stores its application, newContext is true, and
        // the tracker and caches start. A second init from another activity of the same app gives
        // the same application, newContext is false, and only appId changes.
        boolean newContext = app != null && app != this.context;
        // Assigned even when null, so init(null, id) clears the stored context without starting
        // anything.
        this.context = app;
        this.appId = appId == null ? "" : appId;
        if (newContext) {
            // Activity tracking needs an Application; other Context kinds skip it but still get
            // the caches.
            if (app instanceof Application) {
                ActivityTracker.getInstance().register((Application) app);
            }
            CacheDatabase.getInstance().init(app);
            ResourceCache.getInstance().init(app);
        }
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }
}
