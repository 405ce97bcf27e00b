/*
 * Describes one plugin entry and converts part of it to and from a JSON string. toJson writes
 * seven fields and fromJson reads seven, so fields such as packageName, status, filePath and
 * fileHash do not survive a round trip. Both methods swallow failures, returning an empty string
 * or null, and toString wraps the toJson output.
 */
package com.vivo.unionsdk.plugin.model;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONObject;

public class PluginInfo implements Comparable<PluginInfo> {

    public int flag;

    public String pluginName;

    public int versionCode;

    public String downloadUrl;

    public String fileName;

    public int priority;

    public boolean enabled;

    public String packageName;

    public int status;

    public String pluginId;

    public String filePath;

    public String fileHash;

    public int hashType;

    public boolean libsExtracted;

    @Override
    public int compareTo(PluginInfo other) {
        if (other == null)
            return 1;
        return this.versionCode - other.versionCode;
    }

    /**
     * A null pluginInfo or a JSON failure throws inside the try and comes back as an empty string.
     */
    public static String toJson(PluginInfo pluginInfo) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecryptor.decryptString(new byte[]{},
                    146), pluginInfo.pluginName);
            obj.put(StringDecoder.decode(new byte[]{}, 182),
                    pluginInfo.versionCode);
            obj.put(StringDecryptor.decryptString(new byte[]{}, 89),
                    pluginInfo.priority);
            obj.put(StringDecryptor.decryptString(new byte[]{},
                    39), pluginInfo.downloadUrl);
            obj.put(StringDecryptor.decryptString(new byte[]{},
                    132), pluginInfo.fileName);
            obj.put(StringDecryptor.decryptString(new byte[]{}, 251), pluginInfo.flag);
            obj.put(StringDecryptor.decryptString(new byte[]{},
                    103), pluginInfo.enabled);
            return obj.toString();

        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Any missing key, wrong type or malformed text makes a getter throw, and the result is null
     * rather than a partly filled object; fields not read here keep their defaults, such as status
     * 0 and libsExtracted false.
     */
    public static PluginInfo fromJson(String json) {
        try {
            PluginInfo pluginInfo = new PluginInfo();
            JSONObject obj = new JSONObject(json);
            pluginInfo.pluginName = obj.getString(StringDecryptor.decryptString(new byte[]{},
                    188));
            pluginInfo.versionCode = obj.getInt(StringDecoder.decode(new byte[]{},
                    68));
            pluginInfo.priority = obj.getInt(StringDecryptor.decryptString(new byte[]{},
                    170));
            pluginInfo.downloadUrl = obj.getString(StringDecryptor.decryptString(new byte[]{},
                    168));
            pluginInfo.fileName = obj.getString(StringDecoder.decode(new byte[]{},
                    145));
            pluginInfo.flag = obj.getInt(StringDecoder.decode(new byte[]{}, 20));
            pluginInfo.enabled = obj.getBoolean(StringDecryptor.decryptString(new byte[]{},
                    233));
            return pluginInfo;

        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public String toString() {
        // Because toJson returns an empty string on failure, this still returns the two fixed
        // pieces around it.
        return StringDecryptor.decryptString(new byte[]{}, 93)
                + PluginInfo.toJson(this) +
                StringDecoder.decode(new byte[]{}, 187);
    }
}
