/*
 * Sends four kinds of stability events through EventReporter, each under its own event name. Every
 * number is turned into a string before it is sent.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.report.EventReporter;

/** Reports how the client and its plug-in loaded. */
public class StabilityReporter {
    private static final String EVENT_INIT = "sdk_init";
    private static final String EVENT_PLUGIN_LOAD = "plugin_load";
    private static final String EVENT_PLUGIN_DOWNLOAD = "plugin_download";
    private static final String EVENT_PLUGIN_INSTALL = "plugin_install";

    /** Times of one init, in ms. */
    public static class StabilityRecord {
        public long initDuration;
        public long loadDuration;
        public long callbackDuration;

        @Override
        public String toString() {
            return "init=" + initDuration + ", load=" + loadDuration + ", callback=" + callbackDuration;
        }
    }

    /**
     * Sends sdk_init with the app type and the record's init, load and callback times, in that
     * order. A null record throws before anything is sent.
     */
    public static void report(Context context, int appType, StabilityRecord record) {
        EventReporter.report(context, EVENT_INIT, String.valueOf(appType), String.valueOf(record.initDuration),
                String.valueOf(record.loadDuration), String.valueOf(record.callbackDuration));
    }

    /**
     * Sends plugin_load with the result, the package name and the type.
     */
    public static void report(Context context, int result, String packageName, int type) {
        EventReporter.report(context, EVENT_PLUGIN_LOAD, String.valueOf(result), packageName, String.valueOf(type));
    }

    public static void reportPluginDownload(Context context, String pluginId) {
        EventReporter.report(context, EVENT_PLUGIN_DOWNLOAD, pluginId);
    }

    /**
     * Sends plugin_install with the status, the code and the plug-in id.
     */
    public static void reportInstallResult(Context context, int status, int code, String pluginId) {
        EventReporter.report(context, EVENT_PLUGIN_INSTALL, String.valueOf(status), String.valueOf(code), pluginId);
    }
}
