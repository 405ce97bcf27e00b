/*
 * Singleton entry point. The context comes from AdManager2, the media type is stored here, and
 * module reply JSON is wrapped into AdInfo.
 */
package com.vivo.mobilead.manager;

import android.content.Context;

import com.vivo.mobilead.model.AdInfo;

import org.json.JSONObject;

/**
 * The SDK's entry: context (held by {@link AdManager2}), media type and the module reply parser.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    /**
     * Volatile, so a value set on one thread is seen by readers on others; it reads 0 until set.
     */
    private volatile int mediaType;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AdManager2.getInstance().getContext();
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public AdInfo parseAdInfo(JSONObject data) {
        // A null reply gives null; any other object is wrapped as is, with no checks.
        return data == null ? null : new AdInfo(data);
    }
}
