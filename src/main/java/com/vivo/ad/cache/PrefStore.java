/*
 * Wraps one SharedPreferences instance with typed getters and setters for a cached ID, its
 * timestamp, and two limits in seconds: the max age and the refresh interval. IdManager reads
 * these to pick its branch. RemoteConfigLoader writes the ID before a fetch and the limits after
 * it. Writes use apply, so later reads on the same instance see them at once while the disk write
 * happens in the background.
 */
package com.vivo.ad.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * 统一管理 SharedPreferences 读写
 */

public class PrefStore {
    @NonNull
    private SharedPreferences prefs;

    private PrefStore(@NonNull SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The override is used when it is non-null; otherwise the process-wide instance from
     * PrefsHolder is used. Each call builds a fresh wrapper around that instance.
     */
    public static PrefStore create(Context context, @Nullable SharedPreferences override) {
        SharedPreferences prefs = (override != null) ? override : PrefsHolder.getPrefs(context);
        return new PrefStore(prefs);
    }

    /**
     * 获取 SharedPreferences
     *
     * @return
     */
    private SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * 获取刷新间隔
     *
     * @return
     */
    public long getRefreshInterval() {
        // 4 × 60 × 60 gives the 14,400 s default used when no value has been stored.
        long defaultRefreshIntervalSeconds = 4 * 60 * 60L;// 默认刷新间隔 4小时
        return getPrefs().getLong(StringDecoder.decode(new byte[]{}, 9), defaultRefreshIntervalSeconds);
    }

    /**
     * 获取id
     *
     * @return
     */
    @Nullable
    public String getStoredId() {
        // Returns null when nothing is stored, which IdManager treats the same as an empty ID.
        return getPrefs().getString(StringDecryptor.decryptString(new byte[]{}, 129), null);
    }

    /**
     * 获取时间戳
     *
     * @return
     */
    public long getTimestamp() {
        return getPrefs().getLong(StringDecryptor.decryptString(new byte[]{}, 113), 0L);
    }

    /**
     * 保存最大有效期和刷新间隔
     *
     * @param maxAgeSeconds
     * @param refreshIntervalSeconds
     */
    public void saveLimits(long maxAgeSeconds, long refreshIntervalSeconds) {
        // Non-positive values mean the value is absent, because the fetch passes -1 for fields
        // missing from the response. For example, (-1, 3600) writes only the refresh interval, and
        // (-1, -1) returns without opening an editor.
        if (maxAgeSeconds <= 0 && refreshIntervalSeconds <= 0) return;
        SharedPreferences.Editor e = getPrefs().edit();
        if (maxAgeSeconds > 0) e.putLong(StringDecoder.decode(new byte[]{}, 247), maxAgeSeconds);
        if (refreshIntervalSeconds > 0)
            e.putLong(StringDecoder.decode(new byte[]{}, 165), refreshIntervalSeconds);
        e.apply();
    }

    /**
     * 设置 timestamp
     *
     * @param timestampSecond
     */
    public void saveTimestamp(long timestampSecond) {
        getPrefs().edit().putLong(StringDecryptor.decryptString(new byte[]{}, 242), timestampSecond).apply();
    }

    /**
     * 获取最大有效期（秒）（默认8小时）
     *
     * @return
     */
    public long getMaxAge() {
        // 8 × 60 × 60 gives the 28,800 s default when no value has been stored.
        return getPrefs().getLong(StringDecoder.decode(new byte[]{}, 0), 8 * 60 * 60L);
    }

    /**
     * 保存时间戳和ID
     *
     * @param id
     * @param now
     */
    public void saveId(String id, long now) {
        // The ID and its timestamp go through one editor, so a single apply commits them together.
        getPrefs().edit()
                .putString(StringDecoder.decode(new byte[]{}, 51), id)
                .putLong(StringDecryptor.decryptString(new byte[]{}, 4), now)
                .apply();
    }
}
