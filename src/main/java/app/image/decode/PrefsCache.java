/*
 * Opens one private SharedPreferences file, named by a decoded string, on first use and caches it
 * statically.
 */
package app.image.decode;

import android.content.Context;
import android.content.SharedPreferences;

import app.image.core.AppContextHolder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class PrefsCache {

    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs() {
        // The first call needs AppContextHolder to already hold a context.
        if (prefs == null) {
            prefs = AppContextHolder.getInstance().getContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, 198), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static long getLong(String key, long defaultValue) {
        SharedPreferences p = getPrefs();
        // The default is returned when the key is absent.
        return p.getLong(key, defaultValue);
    }
}
