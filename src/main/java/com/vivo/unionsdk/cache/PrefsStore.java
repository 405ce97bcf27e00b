/*
 * Keeps remote-config values as strings in a private preferences file. saveAll writes every map
 * entry through one editor and one apply, so a batch lands together and keys missing from the map
 * keep their old values. getString reads one value back with the caller's default.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The values of the remote config, kept between runs. */
public class PrefsStore {
    private static final String PREFS = "unionsdk_config";
    private final SharedPreferences prefs;

    public PrefsStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void saveAll(Map<String, String> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
