/*
 * Lazily creates one process-wide SharedPreferences handle, using double-checked locking so that
 * calls after the first skip the lock.
 */
package com.vivo.ad.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class PrefsHolder {
    /**
     * Volatile, so a handle assigned inside the lock is fully visible to threads that read it
     * without locking.
     */
    private static volatile SharedPreferences prefs;

    /**
     * 获取拿到 SharedPreferences 实例
     *
     * @param context
     * @return
     */
    @NonNull
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            synchronized (PrefsHolder.class) {
                if (prefs == null) {
                    // Only the Context from the first call is used; the contexts passed in later
                    // calls are ignored. Mode 0 is MODE_PRIVATE.
                    prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 69), 0);
                }
            }
        }
        return prefs;

    }
}
