/*
 * Keeps, in a private preferences file that outlives the process, an exited flag and a running
 * total of foreground milliseconds. onResumed opens a span, and onPaused adds that span's length
 * to the stored total and closes it; markExited closes any open span before setting the flag.
 * onConnected zeroes the total when the flag is set or no span is open, so the total survives only
 * if onResumed came first.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/** Keeps whether the game exited, and how long it was in front since its launch. */
public class LaunchHelper {
    private static final String PREFS = "unionsdk_launch";
    private static final String KEY_EXITED = "exited";
    private static final String KEY_PLAY_TIME = "play_time";

    private final SharedPreferences prefs;
    /**
     * -1 marks that no span is open, so a second onPaused in a row adds nothing.
     */
    private long resumedAt = -1L;

    public LaunchHelper(Context context, int appType) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean hasExited() {
        return prefs.getBoolean(KEY_EXITED, false);
    }

    public void clearExited() {
        prefs.edit().putBoolean(KEY_EXITED, false).apply();
    }

    public void markExited() {
        onPaused();
        prefs.edit().putBoolean(KEY_EXITED, true).apply();
    }

    public void onResumed() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onPaused() {
        if (resumedAt >= 0) {
            long played = SystemClock.elapsedRealtime() - resumedAt;
            prefs.edit().putLong(KEY_PLAY_TIME, getPlayTime() + played).apply();
            resumedAt = -1L;
        }
    }

    /** A new launch connected: the time of the last one no longer counts. */
    public void onConnected() {
        if (hasExited() || resumedAt < 0) {
            prefs.edit().putLong(KEY_PLAY_TIME, 0L).apply();
        }
    }

    public long getPlayTime() {
        return prefs.getLong(KEY_PLAY_TIME, 0L);
    }
}
