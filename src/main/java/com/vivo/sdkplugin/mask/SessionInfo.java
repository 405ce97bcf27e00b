/*
 * Holds one session's settings and login details on top of AdReportInfo and converts them to and
 * from a string map. fromMap reads the enabled flag and the extra id itself, then lets
 * parseFromMap fill the inherited fields. toMap writes an enabled flag and the extra id, then
 * calls writeToMap. Several getters fall back between fields: the key prefers parentId over
 * packageName, the session token prefers loginSession over token, and the display name prefers
 * displayName over username.
 */
package com.vivo.sdkplugin.mask;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import protect.runtime.text.codec.strings.AltStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class SessionInfo extends AdReportInfo {

    /**
     * toMap writes this as "1" or "0"; fromMap leaves it false when the entry is missing or empty.
     */
    public boolean enabled = false;
    private String extraId;

    // login session of the account SDK
    private String openId;
    private String username;
    private String displayName;
    private String uid;
    private String account;
    private String loginSession;

    public static SessionInfo fromMap(Map<String, String> map) {
        // A null or empty map logs an error and returns null, so callers must handle a null
        // result.
        if (null == map || map.size() <= 0) {
            LOG.e(StringDecoder.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 3));
            return null;
        }
        SessionInfo info = new SessionInfo();
        String enabled = map.get(AltStringDecoder.decode(new byte[]{}, 52));
        if (!TextUtils.isEmpty(enabled)) {
            // Only the exact text "1" turns the flag on; any other non-empty value, such as
            // "true", sets it false.
            info.setEnabled(String.valueOf(1).equals(enabled));
        }

        String extraId = map.get(AltStringDecoder.decode(new byte[]{}, 80));
        if (!TextUtils.isEmpty(extraId)) {
            info.setExtraId(extraId);
        }

        parseFromMap(map, info);
        return info;
    }

    public boolean hasKey() {
        // True when parentId is non-empty, which is the case where getKey returns parentId instead
        // of packageName.
        return !TextUtils.isEmpty(parentId);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        String enabled = String.valueOf(this.enabled ? 1 : 0);
        map.put(AltStringDecoder.decode(new byte[]{}, 179), enabled);
        // An empty extra id is left out of the map, so fromMap would then leave extraId null.
        if (!TextUtils.isEmpty(extraId)) {
            String extraId = this.extraId;
            map.put(StringDecoder.decode(new byte[]{}, 145), extraId);
        }
        writeToMap(map);
        return map;
    }

    public String getKey() {
        // For example, parentId "" and packageName "a.b" give the key "a.b".
        return !TextUtils.isEmpty(parentId) ? parentId : packageName;
    }

    public void setExtraId(String eid) {
        this.extraId = eid;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDisplayName() {
        return !TextUtils.isEmpty(displayName) ? displayName : username;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLoginSession(String loginSession) {
        this.loginSession = loginSession;
    }

    // token handed in by the game's own login (register), else empty
    public String getAuthToken() {
        return loginSession;
    }

    public String getSessionId() {
        return getKey();
    }

    public String getSessionToken() {
        // Falls back to the inherited token when no non-empty loginSession has been set.
        return !TextUtils.isEmpty(loginSession) ? loginSession : token;
    }

    public String getAppId() {
        return platformId;
    }

    public String getSecret() {
        // Returns the extra id that fromMap or setExtraId stored.
        return extraId;
    }

    public String getSlotId() {
        return placement;
    }

    @Override
    public String toString() {
        // Field details are shown only when LOG.DEBUG is on; otherwise AdReportInfo's toString is
        // used.
        if (LOG.DEBUG) {
            return StringDecoder.decode(new byte[]{}, 98) + packageName + StringDecoder.decode(new byte[]{}, 173)
                    + parentId + StringDecoder.decode(new byte[]{}, 73) + token + StringDecoder.decode(new byte[]{}, 94) + enabled
                    + AltStringDecoder.decode(new byte[]{}, 111) + platformId
                    + AltStringDecoder.decode(new byte[]{}, 10);
        } else {
            return super.toString();
        }
    }
}
