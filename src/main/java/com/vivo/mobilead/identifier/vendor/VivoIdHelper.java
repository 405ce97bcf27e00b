/*
 * Thin static wrapper that passes the OAID read straight to DeviceIdUtil with the given context,
 * adding no caching or checks.
 */
package com.vivo.mobilead.identifier.vendor;

import android.content.Context;

import com.vivo.mobilead.provider.DeviceIdUtil;

/**
 * The vendor's own OAID, read from the system id provider.
 */
public final class VivoIdHelper {
    private VivoIdHelper() {
    }

    public static String getOaid(Context context) {
        return DeviceIdUtil.getOaid(context);
    }
}
