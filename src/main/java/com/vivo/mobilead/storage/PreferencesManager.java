/*
 * Lazily created singleton that opens a private SharedPreferences file through the context held by
 * AdManager2.
 */
package com.vivo.mobilead.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.AdManager2;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * sp管理器
 */

public class PreferencesManager {

    private static volatile PreferencesManager instance;
    private SharedPreferences preferences;

    private PreferencesManager() {
        Context context = AdManager2.getInstance().getContext();
        // The constructor runs only once, so without a context here preferences stays null for the
        // whole life of the singleton.
        if (context != null){
            preferences = context.getSharedPreferences(StringDecoder.decodeString(new byte[]{}, 77), Context.MODE_PRIVATE);
        }
    }

    /**
     * Double-checked locking. The volatile field lets threads skip the lock once the instance is
     * set, and the second null check stops two threads from each building an instance.
     */
    public static PreferencesManager getInstance() {
        if (instance == null) {
            synchronized (PreferencesManager.class) {
                if (instance == null) {
                    instance = new PreferencesManager();
                }
            }
        }
        return instance;
    }

    public void reload() {
        SharedPreferences sharedPreferences = preferences;
    }
}
