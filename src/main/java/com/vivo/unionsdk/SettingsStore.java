/*
 * Wraps the SDK's private settings file behind a process-wide singleton. It keeps boolean flags
 * under caller-chosen keys, a per-install account id created on first read, the config's
 * last-update time, channel info and status, and a stored unique id. Every write uses its own
 * apply. Values never written read back as false, 0 or an empty string.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The SDK's settings, kept in its own preferences file. */
public class SettingsStore {
    private static final String PREFS = "unionsdk_settings";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_LAST_UPDATE = "config_last_update";
    private static final String KEY_CHANNEL_INFO = "channel_info";
    private static final String KEY_CHANNEL_STATUS = "channel_status";
    private static final String KEY_UNIQUE_ID = "unique_id";
    /**
     * Built on the first getInstance; the first caller's application context backs every later
     * use.
     */
    private static SettingsStore instance;

    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** The id this install shows the account pages (made once, then kept). */
    public synchronized String getAccountId() {
        String id = prefs.getString(KEY_ACCOUNT_ID, null);
        if (id == null) {
            // A random UUID without its dashes, which is 32 hex characters. apply updates the
            // in-memory values at once, so the next call returns this id even before the disk
            // write ends.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ACCOUNT_ID, id).apply();
        }
        return id;
    }

    public long getLastUpdateTime() {
        return prefs.getLong(KEY_LAST_UPDATE, 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong(KEY_LAST_UPDATE, time).apply();
    }

    public String readChannelInfo() {
        return prefs.getString(KEY_CHANNEL_INFO, "");
    }

    public void saveChannelInfo(String channelInfo) {
        prefs.edit().putString(KEY_CHANNEL_INFO, channelInfo).apply();
    }

    public int readChannelStatus() {
        return prefs.getInt(KEY_CHANNEL_STATUS, 0);
    }

    public void setChannelStatus(int status) {
        prefs.edit().putInt(KEY_CHANNEL_STATUS, status).apply();
    }

    public String getStoredUniqueId() {
        return prefs.getString(KEY_UNIQUE_ID, "");
    }

    public void saveUniqueId(String id) {
        prefs.edit().putString(KEY_UNIQUE_ID, id).apply();
    }
}
