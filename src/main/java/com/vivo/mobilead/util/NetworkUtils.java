/*
 * Reads the active network through ConnectivityManager and maps it to the SDK's connection and
 * network type codes. Every reader returns the "none" code when the context is missing, the
 * service fails or the network is not connected. At most one connectivity receiver is kept,
 * registered on the application context. Registration and unregistration are static synchronized
 * methods sharing that receiver and its context, so a new receiver can be registered only after
 * onAllActivitiesDestroyed has cleared the old one.
 */
package com.vivo.mobilead.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state. Connection type: 0 none, 1 wifi, 2 mobile, 3 other. Network type: 0 none,
 * 1 wifi, 2/3/4/5 for 2G/3G/4G/5G mobile, 6 other or unknown mobile.
 */
public final class NetworkUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;
    public static final int NETWORK_OTHER = 6;

    private static BroadcastReceiver networkReceiver;
    /**
     * The context the receiver was registered on, kept so that unregistering uses the same one.
     */
    private static Context receiverContext;

    private NetworkUtils() {
    }

    static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Any exception, such as a SecurityException when the network state permission is
            // missing, counts as no network.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkAvailable(context);
    }

    public static int getConnectionType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            default:
                // Any other connected type, such as ethernet, gives 3.
                return 3;
        }
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Wi-Fi and other non-mobile types are settled before the subtype is read, because the
        // subtype names a mobile radio technology.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_OTHER;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, mobile service carried over Wi-Fi, is counted as 4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            // Any subtype not listed, including NETWORK_TYPE_UNKNOWN, gives 6.
            default:
                return NETWORK_OTHER;
        }
    }

    /**
     * Registers a receiver for connectivity changes while the app has activities; it is
     * unregistered when the last activity is destroyed.
     */
    public static synchronized void registerNetworkReceiver(Context context, BroadcastReceiver receiver) {
        // Only the first receiver is kept: while one is registered, further calls do nothing, even
        // with a different receiver.
        if (context == null || receiver == null || networkReceiver != null) {
            return;
        }
        // Registering on the application context lets the receiver outlive the activity that asked
        // for it.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        networkReceiver = receiver;
        receiverContext = appContext;
    }

    public static synchronized void onAllActivitiesDestroyed() {
        if (networkReceiver != null && receiverContext != null) {
            try {
                // Unregistering a receiver the system no longer knows throws; that is ignored so
                // the fields below are still cleared.
                receiverContext.unregisterReceiver(networkReceiver);
            } catch (Exception ignored) {
            }
        }
        // Cleared in every case, so the next registerNetworkReceiver call registers again.
        networkReceiver = null;
        receiverContext = null;
    }
}
