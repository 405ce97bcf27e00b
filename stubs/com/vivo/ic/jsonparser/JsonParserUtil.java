// Stand-in for the vendor base library's JSON readers (com.vivo.ic.jsonparser.JsonParserUtil):
// typed reads from org.json objects with defaults.
package com.vivo.ic.jsonparser;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads one value of a JSON object by name; a missing or mistyped value gives the default. */
public class JsonParserUtil {

    public static String getString(String name, JSONObject object) {
        if (object == null || name == null || !object.has(name) || object.isNull(name)) {
            return "";
        }
        return object.optString(name, "");
    }

    public static int getInt(String name, JSONObject object) {
        return getInt(name, object, 0);
    }

    public static int getInt(String name, JSONObject object, int defaultValue) {
        if (object == null || name == null) {
            return defaultValue;
        }
        return object.optInt(name, defaultValue);
    }

    public static long getLong(String name, JSONObject object) {
        if (object == null || name == null) {
            return 0L;
        }
        return object.optLong(name, 0L);
    }

    public static float getFloat(String name, JSONObject object) {
        if (object == null || name == null) {
            return 0f;
        }
        return (float) object.optDouble(name, 0d);
    }

    public static JSONObject getObject(String name, JSONObject object) {
        if (object == null || name == null) {
            return null;
        }
        return object.optJSONObject(name);
    }

    public static JSONArray getJSONArray(String name, JSONObject object) {
        if (object == null || name == null) {
            return null;
        }
        return object.optJSONArray(name);
    }
}
