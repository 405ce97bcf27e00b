/*
 * Turns configuration entries into PluginTask objects by reflection, then runs them through the
 * shared PluginRegistry. Only entries whose key starts with a fixed prefix and whose value is
 * non-empty are treated as class names. Each named class must have an accessible no-argument
 * constructor and implement PluginTask.
 */
package com.vivo.unionsdk.plugin.init;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class PluginLoader {

    // Instantiates the task classes named by the matching entries, then runs all registered tasks.
    public static void loadPlugins(Context context, Map<String, String> methods) {
        // Tasks are added in the map's iteration order, so the order in which they run depends on
        // the map passed in.
        for (String key : methods.keySet()) {
            if (!TextUtils.isEmpty(key) && key.startsWith(StringDecryptor.decryptString(new byte[]{}, 187))) {
                String clsName = methods.get(key);
                if (!TextUtils.isEmpty(clsName)) {
                    try {
                        PluginTask task = (PluginTask) Class.forName(clsName).newInstance();
                        PluginRegistry.getInstance().addTask(task);
                    } catch (Exception e) {
                        LOG.e(StringDecryptor.decryptString(new byte[]{},
                                58),
                                StringDecoder.decode(new byte[]{},
                                        140) + clsName + StringDecryptor.decryptString(new byte[]{},
                                        51),
                                e);
                        CrashReporter.getInstance().report(e, false);
                    }
                }
            }
        }
        // Runs every task in the registry, including any added by earlier calls, since nothing
        // here clears it.
        PluginRegistry.getInstance().runTasks(context);
    }
}
