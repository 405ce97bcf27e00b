/*
 * Reports the active connection's kind from ConnectivityManager's active NetworkInfo.
 * activeNetwork fetches that info and gives null when the service is missing or the permission
 * check fails, and both public methods read null as no connection.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUnit {
    /** "wifi", "mobile", another type name in lower case, or "none" without a connection. */
    public static String getConnectionType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Other types use the system's type name in lower case, e.g. "ETHERNET" becomes
        // "ethernet"; String.valueOf turns a null name into "null".
        return String.valueOf(info.getTypeName()).toLowerCase();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            // context must be non-null; only SecurityException, thrown without
            // ACCESS_NETWORK_STATE, is caught and read as no network.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
}
