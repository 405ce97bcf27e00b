/*
 * Gathers screen, network, carrier, SIM, root and hardware facts for ad requests from one
 * singleton that keeps the application context. Screen and network values come from DensityUtils
 * and NetworkUtils. Every reader returns an empty string, zero or an "unknown" constant when the
 * context is missing or the system service fails, so callers need no null checks.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.vivo.mobilead.antifraud.identity.DeviceInfo;

/**
 * The device facts that go into every ad request.
 */
public final class DeviceInfoProvider {
    private static volatile DeviceInfoProvider instance;
    /**
     * Null when the singleton was first asked for without a context; getInstance replaces such an
     * instance once a context arrives.
     */
    private final Context context;

    private DeviceInfoProvider(Context context) {
        this.context = context;
    }

    public static DeviceInfoProvider getInstance(Context context) {
        // A held instance is rebuilt only while its context is null; once it has one, contexts
        // passed later are ignored. The application context is kept so the singleton never holds
        // on to an activity.
        if (instance == null || (instance.context == null && context != null)) {
            synchronized (DeviceInfoProvider.class) {
                if (instance == null || (instance.context == null && context != null)) {
                    Context appContext = context == null ? null
                            : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
                    instance = new DeviceInfoProvider(appContext);
                }
            }
        }
        return instance;
    }

    public int getScreenWidth() {
        return DensityUtils.getScreenWidth(context);
    }

    public int getScreenHeight() {
        return DensityUtils.getScreenHeight(context);
    }

    public String getScreenSize() {
        // For example a screen 1080 pixels wide and 2340 high gives "1080*2340".
        return getScreenWidth() + "*" + getScreenHeight();
    }

    public float getScreenDensity() {
        return DensityUtils.metrics(context).density;
    }

    public int getScreenOrientation() {
        // Unlike DensityUtils.getOrientation there is no system fallback here: a null context
        // gives ORIENTATION_UNDEFINED.
        if (context == null) {
            return Configuration.ORIENTATION_UNDEFINED;
        }
        return context.getResources().getConfiguration().orientation;
    }

    public String getHardwareName() {
        return Build.HARDWARE;
    }

    public String getDeviceId() {
        if (context == null) {
            return "";
        }
        // Settings.Secure may return null for this key, which becomes "" just like a missing
        // context.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getNetworkName() {
        NetworkInfo info = NetworkUtils.activeNetwork(context);
        // The type name, such as "WIFI" or "MOBILE"; "" when there is no active network.
        return info == null ? "" : info.getTypeName();
    }

    public int getNetworkType() {
        return NetworkUtils.getNetworkType(context);
    }

    public int getRootState() {
        // 1 when the device reads as rooted, otherwise 0.
        return DeviceInfo.isDeviceRooted() ? 1 : 0;
    }

    private TelephonyManager telephony() {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getCarrierName() {
        // Any exception from the telephony service gives "", as does a missing context or operator
        // name.
        try {
            TelephonyManager tm = telephony();
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public int getSimState() {
        try {
            TelephonyManager tm = telephony();
            return tm == null ? TelephonyManager.SIM_STATE_UNKNOWN : tm.getSimState();
        } catch (Exception e) {
            return TelephonyManager.SIM_STATE_UNKNOWN;
        }
    }
}
