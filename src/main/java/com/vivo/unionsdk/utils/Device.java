/*
 * Gives the device facts that reports and requests carry: the model, the IMEI where it can be
 * read, and the device ids. setDeviceIds stores its pair in the shared sIds, and from then on
 * getDeviceAvalidIds returns that stored pair. Until it has run, getDeviceAvalidIds builds a
 * CachedIdInfo from ReportParamsBuilder's unique id with an empty second value.
 */
package com.vivo.unionsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.vivo.unionsdk.cache.CachedIdInfo;
import com.vivo.unionsdk.cache.ExtendedIdInfo;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.report.ReportParamsBuilder;

public class Device {
    /**
     * Volatile so a pair set on one thread is seen by getDeviceAvalidIds on another; null until
     * setDeviceIds runs.
     */
    private static volatile ExtendedIdInfo sIds;

    public static String getProductName() {
        return Build.MODEL;
    }

    /** The IMEI where the phone permission is held (below Android 10 only), else "". */
    public static String getImei(Context context) {
        // A null context, API 29 and up, or a missing READ_PHONE_STATE grant all give "" before
        // getDeviceId is reached.
        if (context == null || Build.VERSION.SDK_INT >= 29
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // Any failure of the system call gives the same empty answer as a missing id.
            return "";
        }
    }

    /** Keeps the ids the device-id service read (see MiitIds). */
    public static void setDeviceIds(String vaid, String aaid) {
        sIds = new ExtendedIdInfo(vaid, aaid);
    }

    /** The ids the device-id service gave; without them, the id this install keeps and no VAID. */
    public static IdInfo getDeviceAvalidIds(Context context) {
        if (sIds != null) {
            return sIds;
        }
        if (context == null) {
            return null;
        }
        // Built anew on each call and never stored in sIds, so a later setDeviceIds still takes
        // over.
        return new CachedIdInfo(ReportParamsBuilder.getInstance(context).getUniqueId(), "");
    }
}
