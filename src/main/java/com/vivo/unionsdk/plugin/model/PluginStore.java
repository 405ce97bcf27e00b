/*
 * Process-wide singleton that caches one PluginInfo in memory and persists it as JSON in private
 * SharedPreferences. The record is read from preferences lazily on first use. save updates the
 * cache and queues the write.
 */
package com.vivo.unionsdk.plugin.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** The installed plug-in's record. */
public class PluginStore {
    private static final String PREFS = "unionsdk_plugin";
    private static final String KEY_INFO = "plugin_info";
    private static PluginStore instance;

    private final SharedPreferences prefs;
    private PluginInfo pluginInfo;

    private PluginStore(Context context) {
        // Uses the application context, so the singleton does not keep the Context it was given.
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PluginStore getInstance(Context context) {
        if (instance == null) {
            instance = new PluginStore(context);
        }
        return instance;
    }

    public synchronized PluginInfo getPluginInfo() {
        // While the cache is null, every call reads the preferences again, until something has
        // been stored or parsed.
        if (pluginInfo == null) {
            String json = prefs.getString(KEY_INFO, null);
            if (!TextUtils.isEmpty(json)) {
                pluginInfo = PluginInfo.fromJson(json);
            }
        }
        return pluginInfo;
    }

    public synchronized void save(PluginInfo info) {
        pluginInfo = info;
        // apply writes in the background. The in-memory copy already holds the new info, so
        // getPluginInfo sees it at once.
        prefs.edit().putString(KEY_INFO, PluginInfo.toJson(info)).apply();
    }

    /** True when the plug-in of this package is the one installed. */
    public boolean isInstalled(String packageName) {
        PluginInfo info = getPluginInfo();
        // Gives false when no info is stored or when packageName is null or empty.
        return info != null && !TextUtils.isEmpty(packageName) && packageName.equals(info.packageName);
    }
}
