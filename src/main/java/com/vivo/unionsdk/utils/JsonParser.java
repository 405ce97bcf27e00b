/*
 * Null-tolerant reads of a JSONObject: a null object gives "", 0, 0L, false or null, and a missing
 * key gets the same through org.json's opt methods.
 */
package com.vivo.unionsdk.utils;

import org.json.JSONObject;

/** Reads a member of a JSON object, with a zero value when it is missing. */
public class JsonParser {
    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }

    public static int getInt(JSONObject json, String key) {
        // optInt also converts a numeric string such as "7"; a value it can't convert gives 0.
        return json == null ? 0 : json.optInt(key);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? 0L : json.optLong(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }
}
