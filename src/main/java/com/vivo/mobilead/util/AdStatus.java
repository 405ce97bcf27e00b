/*
 * Process-wide state read when the device info is built. The status and its report flag are
 * volatile and the blocked package set is synchronized, so any thread may update them. setStatus
 * raises the flag only on a real change, and nothing here clears it.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.mobilead.manager.AdManager2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The ad status sent with the device info: the status the SDK is in, whether a changed status
 * still waits to be reported, the packages the ad server blocked, and the app id.
 */
public final class AdStatus {
    public static volatile int status = 0;
    public static volatile boolean pendingStatusReport = false;
    /**
     * A set, so blocking a package twice keeps one entry and unblocking a package that was never
     * blocked does nothing.
     */
    private static final Set<String> blockedPackages = Collections.synchronizedSet(new HashSet<String>());

    private AdStatus() {
    }

    /**
     * Sets a new status; a change is reported with the next request.
     */
    public static void setStatus(int newStatus) {
        // Repeating the current status leaves the flag as it is, so only an actual change is
        // marked for reporting.
        if (status != newStatus) {
            status = newStatus;
            pendingStatusReport = true;
        }
    }

    public static void setBlocked(String packageName, boolean blocked) {
        if (packageName == null) {
            return;
        }
        if (blocked) {
            blockedPackages.add(packageName);
        } else {
            blockedPackages.remove(packageName);
        }
    }

    public static boolean isBlocked(Context context) {
        // Only the calling app's own package is checked; a null context counts as not blocked.
        return context != null && blockedPackages.contains(context.getPackageName());
    }

    public static String getAppId(Context context) {
        String appId = AdManager2.getInstance().getAppId();
        // A missing app id becomes an empty string.
        return appId == null ? "" : appId;
    }
}
