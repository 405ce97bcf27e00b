/*
 * Reads device identifiers through a StatsManager looked up on every call. Each getter asks
 * manager() for an instance, which is null for a null context or when getInstanceIfEnabled gives
 * none, and then returns that manager's fetch result or null. No manager is kept between calls, so
 * every getter repeats the lookup.
 */
package com.vivo.mobilead.provider;

import android.content.Context;

/**
 * The ids of the system id provider, read through StatsManager: OAID (type 0), VAID (type 1)
 * and the OAID switch status (type 4). null when the provider is off or gives nothing.
 */
public final class DeviceIdUtil {
    private DeviceIdUtil() {
    }

    private static StatsManager manager(Context context) {
        if (context == null) {
            return null;
        }
        return StatsManager.getInstanceIfEnabled(context);
    }

    public static String getOaid(Context context) {
        StatsManager manager = manager(context);
        return manager == null ? null : manager.fetchFirstValue();
    }

    public static String getVaid(Context context) {
        StatsManager manager = manager(context);
        return manager == null ? null : manager.fetchSecondValue();
    }

    public static String getOaidStatus(Context context) {
        StatsManager manager = manager(context);
        return manager == null ? null : manager.fetchFourthValue();
    }
}
