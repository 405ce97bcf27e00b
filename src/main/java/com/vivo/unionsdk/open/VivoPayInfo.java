/*
 * Holds a pay order that the game builds through a fluent Builder and that is turned into a string
 * parameter map for the client. The Builder fills the caller-facing fields, while uid, token,
 * withHoldPay, pushBySdk and extUid are set on the built object through setters. toMapParams skips
 * null fields, always writes the two flags and lays the extra params over everything else.
 * unitConvert rewrites the amount in place and guards itself, so calling it again does nothing.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/** A pay request of the game: the CP order, its amount in fen and the signature of the CP server. */
public class VivoPayInfo {
    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    /**
     * The amount as a decimal string: in fen as given, and in yuan once unitConvert has run.
     */
    private String orderAmount;
    private String vivoSignature;
    private String extUid;
    private String notifyUrl;
    private String expireTime;
    private String extInfo;
    private String transNo;
    private String accessOpenid;
    private String cpAgreementNo;
    private String uid;
    private String token;
    private boolean withHoldPay;
    private boolean pushBySdk;
    /**
     * Set only after a successful conversion, so repeated unitConvert calls cannot divide the
     * amount twice.
     */
    private boolean unitConverted;
    /**
     * Extra params from appendExtParams. getExtraMap returns this same map, so a change a caller
     * makes to it changes the order's params.
     */
    private final Map<String, String> extraMap = new HashMap<String, String>();

    /**
     * Writes straight into the one VivoPayInfo it created. build returns that same object, so a
     * second build, or a setter called after build, changes an order already handed out.
     */
    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            info.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setExpireTime(String expireTime) {
            info.expireTime = expireTime;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            info.extInfo = extInfo;
            return this;
        }

        public Builder setTransNo(String transNo) {
            info.transNo = transNo;
            return this;
        }

        public Builder setAccessOpenid(String accessOpenid) {
            info.accessOpenid = accessOpenid;
            return this;
        }

        public Builder setCpAgreementNo(String cpAgreementNo) {
            info.cpAgreementNo = cpAgreementNo;
            return this;
        }

        /**
         * A repeated key replaces the earlier value. These entries later override standard keys of
         * the same name in toMapParams.
         */
        public Builder appendExtParams(String key, String value) {
            info.extraMap.put(key, value);
            return this;
        }

        public VivoPayInfo build() {
            // Nothing is validated here; required fields may still be null.
            return info;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getExtUid() {
        return extUid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getAccessOpenid() {
        return accessOpenid;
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

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isWithHoldPay() {
        return withHoldPay;
    }

    public void setWithHoldPay(boolean withHoldPay) {
        this.withHoldPay = withHoldPay;
    }

    public void setPushBySdk(boolean pushBySdk) {
        this.pushBySdk = pushBySdk;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    /** True when the order carries a second number (a vivo trans number) besides the CP order. */
    public boolean hasSecondNum() {
        // Both numbers must be non-empty; for example, a transNo with an empty cpOrderNo gives
        // false.
        return !TextUtils.isEmpty(transNo) && !TextUtils.isEmpty(cpOrderNo);
    }

    /** The key the pay result comes back under: the trans number, else the CP order. */
    public String getCallbackKey() {
        // For example, transNo "T1" with cpOrderNo "C1" gives "T1", while an empty transNo gives
        // "C1", which may itself be null.
        return TextUtils.isEmpty(transNo) ? cpOrderNo : transNo;
    }

    /** Old client apps take the amount in yuan, not in fen: converts once. */
    public void unitConvert() {
        // Skipped once the amount has been converted, and when no amount is set.
        if (unitConverted || TextUtils.isEmpty(orderAmount)) {
            return;
        }
        try {
            // movePointLeft(2) divides by 100 exactly, with no rounding: "1234" becomes "12.34"
            // and "5" becomes "0.05". toPlainString keeps exponent notation out of the result.
            orderAmount = new BigDecimal(orderAmount).movePointLeft(2).toPlainString();
            // Set only after a successful parse. A non-numeric amount stays as given, and every
            // later call parses it again.
            unitConverted = true;
        } catch (NumberFormatException e) {
            // keeps the amount as given
        }
    }

    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<String, String>();
        put(params, "appId", appId);
        // The map key is cpOrderNumber, not the field name cpOrderNo.
        put(params, "cpOrderNumber", cpOrderNo);
        put(params, "productName", productName);
        put(params, "productDesc", productDesc);
        put(params, "orderAmount", orderAmount);
        put(params, "vivoSignature", vivoSignature);
        put(params, "extUid", extUid);
        put(params, "notifyUrl", notifyUrl);
        put(params, "expireTime", expireTime);
        put(params, "extInfo", extInfo);
        put(params, "transNo", transNo);
        put(params, "accessOpenid", accessOpenid);
        put(params, "cpAgreementNo", cpAgreementNo);
        put(params, "uid", uid);
        put(params, "token", token);
        // The two flags are always present, as "true" or "false", even if they were never set.
        params.put("withHold", String.valueOf(withHoldPay));
        params.put("pushBySdk", String.valueOf(pushBySdk));
        // putAll runs last, so an extra param named like a standard key, for example
        // "orderAmount", replaces the standard value.
        params.putAll(extraMap);
        return params;
    }

    /**
     * Leaves absent fields out of the map instead of mapping them to null.
     */
    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    public String toString() {
        // Leaves out the signature, notify URL, token and uid.
        return "VivoPayInfo{appId=" + appId + ", cpOrderNo=" + cpOrderNo + ", productName=" + productName
                + ", orderAmount=" + orderAmount + ", transNo=" + transNo + ", extUid=" + extUid
                + ", withHoldPay=" + withHoldPay + "}";
    }
}
