/*
 * Remembers the last login's session key, uid and timestamp, plus the assist view's x and y, in
 * one private preferences file behind a process-wide singleton. Each setter commits with its own
 * apply. getLoginParam and getLoginInfo read the saved values back, with empty-string or zero
 * defaults when nothing has been saved.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/** The last login (session key, uid, time) and the assist view's place. */
public class PrefsHelper {
    private static final String PREFS = "unionsdk_login";
    private static final String KEY_SESSION_KEY = "session_key";
    private static final String KEY_UID = "uid";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_ASSIST_X = "assist_x";
    private static final String KEY_ASSIST_Y = "assist_y";
    /**
     * Made on the first getInstance; only that first caller's context decides where the data
     * lives.
     */
    private static PrefsHelper instance;

    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        // Keeping the application context stops the singleton from holding on to an activity.
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    public void saveKey(String key) {
        prefs.edit().putString(KEY_SESSION_KEY, key).apply();
    }

    public void saveUid(String uid) {
        prefs.edit().putString(KEY_UID, uid).apply();
    }

    public void updateTimestamp(long time) {
        prefs.edit().putLong(KEY_TIMESTAMP, time).apply();
    }

    /** The session key of the last login, handed to the login page to resume it. */
    public String getLoginParam() {
        return prefs.getString(KEY_SESSION_KEY, "");
    }

    /** The last login as JSON: session key, uid and time. */
    public String getLoginInfo() {
        // With nothing saved, the object holds session_key "", uid "" and timestamp 0.
        JSONObject info = new JSONObject();
        try {
            info.put(KEY_SESSION_KEY, prefs.getString(KEY_SESSION_KEY, ""));
            info.put(KEY_UID, prefs.getString(KEY_UID, ""));
            info.put(KEY_TIMESTAMP, prefs.getLong(KEY_TIMESTAMP, 0L));
        } catch (JSONException e) {
            // values are plain strings and numbers
        }
        return info.toString();
    }

    public int[] getAssistViewPosition() {
        // A position never saved comes back as {0, 0}.
        return new int[]{prefs.getInt(KEY_ASSIST_X, 0), prefs.getInt(KEY_ASSIST_Y, 0)};
    }

    public void saveAssistViewPosition(int x, int y) {
        // One editor writes both coordinates, so x and y are applied together.
        prefs.edit().putInt(KEY_ASSIST_X, x).putInt(KEY_ASSIST_Y, y).apply();
    }
}
