/*
 * Holds the game's init options and moves them into and out of a string map under fixed
 * union_config_ keys. appendToMap writes the options into the init param map, and fromMap reads
 * them back on the other side, so both must use the same keys and encodings. The init callback is
 * never written to the map, so it does not survive the round trip.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.Map;

/** Options of the game for the SDK init; carried to the loaded client inside the init param map. */
public class VivoConfigInfo {
    private static final String KEY_APP_TYPE = "union_config_app_type";
    private static final String KEY_PROCESS_NAME = "union_config_process_name";
    private static final String KEY_SELF_CHECK = "union_config_self_check";
    private static final String KEY_PASS_PRIVACY = "union_config_pass_privacy";

    /**
     * -1 marks an unset app type; fromMap also falls back to it when the stored value cannot be
     * parsed.
     */
    private int appType = -1;
    private String processName;
    private boolean selfCheck;
    private boolean passPrivacy;
    private InitCallback initCallback;

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public void setSelfCheck(boolean selfCheck) {
        this.selfCheck = selfCheck;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public void appendToMap(Map<String, String> map) {
        map.put(KEY_APP_TYPE, String.valueOf(appType));
        // A null process name is left out rather than stored, so fromMap on the other side keeps
        // whatever processName it already had.
        if (processName != null) {
            map.put(KEY_PROCESS_NAME, processName);
        }
        // The flags are written as "true" or "false" through String.valueOf, which
        // Boolean.parseBoolean reads back unchanged.
        map.put(KEY_SELF_CHECK, String.valueOf(selfCheck));
        map.put(KEY_PASS_PRIVACY, String.valueOf(passPrivacy));
    }

    public void fromMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        String type = map.get(KEY_APP_TYPE);
        // A missing or empty type leaves appType as it was. Only a value that is present but not
        // numeric, such as "abc", resets it to -1.
        if (!TextUtils.isEmpty(type)) {
            try {
                appType = Integer.parseInt(type);
            } catch (NumberFormatException e) {
                appType = -1;
            }
        }
        // The check uses containsKey, not a null check, so a key that is present but mapped to
        // null clears the name.
        if (map.containsKey(KEY_PROCESS_NAME)) {
            processName = map.get(KEY_PROCESS_NAME);
        }
        // parseBoolean gives false for a missing key or any text other than "true" in any case.
        // Absent flags are therefore reset to false, unlike appType and processName, which are
        // kept.
        selfCheck = Boolean.parseBoolean(map.get(KEY_SELF_CHECK));
        passPrivacy = Boolean.parseBoolean(map.get(KEY_PASS_PRIVACY));
    }
}
