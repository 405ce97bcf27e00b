/*
 * Singleton that reads the installed plug-in's version code from PluginStore.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;

import com.vivo.unionsdk.plugin.model.PluginInfo;
import com.vivo.unionsdk.plugin.model.PluginStore;

/** The plug-in the client may come from. */
public class DynamicClientManager {
    private static final DynamicClientManager INSTANCE = new DynamicClientManager();

    public static DynamicClientManager getInstance() {
        return INSTANCE;
    }

    /** Version code of the installed plug-in, 0 when none. */
    public int getPluginVersion() {
        Context context = ClientContextProvider.getContext();
        // With no context, PluginStore can't be opened, so 0 is returned as if no plug-in were
        // installed.
        if (context == null) {
            return 0;
        }
        // A missing PluginInfo also gives 0, so callers can't tell a missing plug-in from one with
        // version code 0.
        PluginInfo info = PluginStore.getInstance(context).getPluginInfo();
        return info == null ? 0 : info.versionCode;
    }
}
