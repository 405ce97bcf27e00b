/*
 * Holds a sign-pay (agreement) request and flattens it into a string map for the client. The
 * constructor fixes the app id, agreement number, signature and notify URL. The uid is set later
 * and is the only field the map may leave out. check() requires the three strings the request
 * cannot do without.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** A sign (agreement) pay request. */
public class SignPayInfo {
    private String appId;
    private String cpAgreementNo;
    private String uid;
    private String signature;
    private String notifyUrl;

    public SignPayInfo(String appId, String cpAgreementNo, String signature, String notifyUrl) {
        this.appId = appId;
        this.cpAgreementNo = cpAgreementNo;
        this.signature = signature;
        this.notifyUrl = notifyUrl;
    }

    /** The request needs an app, an agreement number and a signature. */
    public boolean check() {
        // TextUtils.isEmpty treats null and empty alike, and notifyUrl is not checked, so a null
        // notify URL still passes.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(cpAgreementNo) && !TextUtils.isEmpty(signature);
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Required fields are put even when null, so these four keys are always present; HashMap
        // accepts null values.
        params.put("appId", appId);
        params.put("cpAgreementNo", cpAgreementNo);
        params.put("signature", signature);
        params.put("notifyUrl", notifyUrl);
        // An unset uid is left out of the map entirely, not mapped to null.
        if (uid != null) {
            params.put("uid", uid);
        }
        return params;
    }

    @Override
    public String toString() {
        // The signature and notify URL are not included in the text.
        return "SignPayInfo{appId=" + appId + ", cpAgreementNo=" + cpAgreementNo + ", uid=" + uid + "}";
    }
}
