/*
 * Keeps the time of the last screen-on broadcast in a static field, and answers size and
 * orientation questions through DensityUtils. init registers one receiver for the process, and
 * getScreenOnTime returns 0 until a screen-on broadcast arrives after that.
 */
package com.vivo.mobilead.util;

import android.content.res.Configuration;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Screen facts: size, and when the screen was last switched on (0 while unknown).
 */
public final class ScreenUtils {
    /**
     * Volatile because the receiver writes it on the main thread while any thread may read it.
     */
    private static volatile long screenOnTime = 0L;
    private static BroadcastReceiver screenReceiver;

    private ScreenUtils() {
    }

    /**
     * Starts following the screen-on broadcasts of the system.
     */
    public static synchronized void init(Context context) {
        // Synchronized together with this check, repeated or concurrent calls register at most one
        // receiver.
        if (context == null || screenReceiver != null) {
            return;
        }
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (intent != null && Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    screenOnTime = System.currentTimeMillis();
                }
            }
        };
        // The application context keeps the receiver registered beyond the lifetime of the
        // caller's activity.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext.registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    public static long getScreenOnTime() {
        return screenOnTime;
    }

    public static String getScreenSize() {
        // For example, width 1080 and height 2400 give "1080*2400".
        return getScreenWidth() + "*" + getScreenHeight();
    }

    public static boolean isLandscape(Context context) {
        return DensityUtils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return !isLandscape(context);
    }

    /** The screen's width in px. */
    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth(null);
    }

    /** The screen's height in px. */
    public static int getScreenHeight() {
        return DensityUtils.getScreenHeight(null);
    }
}
