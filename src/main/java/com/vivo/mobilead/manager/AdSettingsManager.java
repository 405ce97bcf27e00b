/*
 * Singleton for the user id, plus a static accessor for the SDK's private preferences file, which
 * depends on AdManager2 having a context.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings store and the media's user id.
 */
public class AdSettingsManager {
    private static final String PREFS = "vivo_mobilead_settings";
    private static final AdSettingsManager INSTANCE = new AdSettingsManager();
    private volatile String userId = "";

    public static AdSettingsManager getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences getPreferences() {
        Context context = AdManager2.getInstance().getContext();
        // Throws until AdManager2.init has stored a context, so callers must init first.
        if (context == null) {
            throw new IllegalStateException("the SDK has no context yet");
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        // Null is stored as empty, so getUserId never returns null.
        this.userId = userId == null ? "" : userId;
    }
}
