/*
 * Wraps one private SharedPreferences file. putInt writes through apply, so the value is visible
 * in memory at once and reaches disk in the background.
 */
package app.sdk.core.impl.common.env;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad layer's settings store: ints kept in the app's private preferences.
 */
public class Prefs {
    public static final String FILE_NAME = "app_env_settings";

    private final SharedPreferences preferences;

    public Prefs(Context context) {
        this.preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
