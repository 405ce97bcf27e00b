/*
 * Judged by the default locale's country alone: anything but "CN", in any case, counts as outward,
 * an empty country included.
 */
package com.vivo.unionsdk.utils;

import java.util.Locale;

/** The MIIT device-id service exists on mainland devices only; other regions are "outward". */
public class MiitHelper {
    public static boolean isOutward() {
        return !"CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
