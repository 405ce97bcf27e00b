/*
 * Reads the app type that other installed games declare as integer meta-data under union_app_type,
 * through a process-wide singleton that keeps the application context. getAppType returns -1 when
 * the package is not installed, has no meta-data or lacks the key, or when any lookup throws.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Facts about the other games the service side knows: their app type from their manifest. */
public class CommandServer {
    public static final String META_APP_TYPE = "union_app_type";
    private static CommandServer instance;
    private final Context context;

    private CommandServer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CommandServer getInstance(Context context) {
        if (instance == null) {
            instance = new CommandServer(context);
        }
        return instance;
    }

    /** The app type a game declares in its meta-data, -1 when none or not installed. */
    public int getAppType(String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // Bundle.getInt also falls back to -1 when the value is not an int, such as a string.
            return info.metaData == null ? -1 : info.metaData.getInt(META_APP_TYPE, -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
