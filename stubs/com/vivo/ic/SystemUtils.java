// Stand-in for the vendor base library's device facts (com.vivo.ic.SystemUtils), read from android.os.Build.
package com.vivo.ic;

import android.os.Build;

public final class SystemUtils {
    private SystemUtils() {
    }

    public static boolean isVivoPhone() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static String getProductName() {
        return Build.MODEL;
    }
}
