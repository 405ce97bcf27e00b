/*
 * Reports whether a network is connected and classifies the active network as Wi-Fi, 2G, 3G, 4G or
 * unknown from ConnectivityManager's NetworkInfo, using the context held by AppContextHolder.
 * getNetworkType queries the system live only before Android N and otherwise returns the volatile
 * cachedNetworkType field. Loading the class stores 0 under a preference key. isRedirectStatus
 * sorts HTTP status codes.
 */
package app.image.decode;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.regex.Pattern;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import app.sdk.core.impl.common.env.AppContextHolder;
import app.sdk.core.impl.common.env.net.FeeInfo;
import app.sdk.core.impl.common.env.net.NetworkType;

public class NetworkUtil {

    /**
     * Fixed when the class loads, from the SDK level of the running device.
     */
    public static final boolean isPreNougat = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    public static volatile NetworkType cachedNetworkType;
    public static volatile String schemePattern = "";
    public static volatile String hostPattern = "";

    static {
        Pattern.compile(schemePattern, Pattern.CASE_INSENSITIVE);
        Pattern.compile(hostPattern, Pattern.CASE_INSENSITIVE);
        // Class initialization runs once per process, so this preference write happens once per
        // process.
        AppContextHolder.getInstance().getPrefs().putInt(StringDecryptor.decryptString(new byte[]{}, 156), 0);
    }

    /**
     * 网络是否连接
     * @return 网络是否连接
     */
    public static boolean isNetworkConnected() {
        // Starts false, so any exception from the system service leaves the answer as not
        // connected.
        boolean isConnected=false;
        Context context=AppContextHolder.getInstance().getContext();
        try{
            ConnectivityManager connectivityManager=(ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 35));
            if(connectivityManager!=null){
                NetworkInfo info=connectivityManager.getActiveNetworkInfo();
                // Both isConnected and the CONNECTED state are required.
                if(info!=null && info.isConnected()){
                    if(info.getState()==NetworkInfo.State.CONNECTED){
                        isConnected=true;
                    }
                }
            }
        }catch(Throwable t){}
        return isConnected;
    }

    public static HttpURLConnection bindToNetwork(HttpURLConnection urlConnection, Network mActiveNetwork) throws IOException {
        if(urlConnection!=null){
            AppContextHolder.getInstance().getPrefs().putInt(StringDecoder.decode(new byte[]{}, 33), 3);
            throw null;
        }
        // A null connection returns null without touching preferences.
        return null;
    }

    public static HttpURLConnection bindToDefaultNetwork(HttpURLConnection urlConnection) throws IOException {
        // Delegates with a null Network.
        return bindToNetwork(urlConnection, null);
    }

    public static NetworkType detectNetworkType() {
        try{
            ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getInstance().getContext()
                    .getSystemService(StringDecryptor.decryptString(new byte[]{}, 59));
            // getActiveNetworkInfo returns null when no network is active; that case and any
            // exception both map to UNKNOWN.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if(info==null){
                return NetworkType.UNKNOWN;
            }
            switch(info.getType()){
                case ConnectivityManager.TYPE_WIFI:
                    return NetworkType.WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                    return getMobileNetworkType(connectivityManager);
                // Ethernet, Bluetooth and other types end here and give UNKNOWN.
                default:
                    // any other network type
                    break;
            }
        }catch(Exception e){}
        return NetworkType.UNKNOWN;
    }


    public static NetworkType getNetworkType() {
        // On Android N and later the live query is skipped, and the result can be null if the
        // field is unset.
        return isPreNougat ? detectNetworkType() : cachedNetworkType;
    }

    public static NetworkType getMobileNetworkType(ConnectivityManager connectivityManager) {
        FeeInfo feeInfo = AppContextHolder.getInstance().getFeeInfo();
        if (feeInfo != null) {
            feeInfo.load();
            throw null;
        }
        // This is reached only when no FeeInfo is available; 0 is NETWORK_TYPE_UNKNOWN, so a
        // missing NetworkInfo or a thrown exception reaches the default case.
        int networkType = 0;
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                networkType = activeNetworkInfo.getSubtype();
            }
        } catch (Throwable e) {
        }
        // Subtypes are grouped by generation: HSPA, for example, maps to NET_3G and LTE to NET_4G,
        // and NR is also reported as NET_4G.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkType.NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case 19: // NETWORK_TYPE_LTE_CA
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NET_4G;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * Only 302, 301 and 303 count; 307 and 308 are not treated as redirects.
     */
    public static boolean isRedirectStatus(int status) {
        return status == HttpURLConnection.HTTP_MOVED_TEMP || status == HttpURLConnection.HTTP_MOVED_PERM
                || status == HttpURLConnection.HTTP_SEE_OTHER;
    }
}
