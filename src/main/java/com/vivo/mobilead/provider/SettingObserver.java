/*
 * Listens for content changes and turns each one into a non-blocking StatsManager.sendMessage
 * call, carrying the info type and key fixed at construction, so the worker re-queries that value;
 * with no owner it only logs an error.
 */
package com.vivo.mobilead.provider;

import android.database.ContentObserver;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class SettingObserver extends ContentObserver {
    private StatsManager owner = null;
    private int type = 0;
    private String value = null;

    public SettingObserver(StatsManager instance, int info_type, String key) {
        // With a null Handler, onChange runs on whichever thread delivers the notification instead
        // of being posted to a looper.
        super(null);
        this.owner = instance;
        this.type = info_type;
        this.value = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        StatsManager statsManager = this.owner;
        if (statsManager != null) {
            statsManager.sendMessage(this.type, this.value);
        } else {
            DebugLog.logError(StringDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 47));
        }
    }
}
