/*
 * A singleton that runs one payment at a time and hands its outcome back to the caller. startPay
 * or startPayWithType clears per-payment state, stores the callback and pay info, builds a
 * parameter map from the pay info, the order config and app and environment values, and opens the
 * resulting URL through LoginSession. recordResult keeps the outcome reported by the pay page.
 * finishPay delivers that outcome, or a fallback with code -1, to the callback, reports it and
 * resets. resumePay reopens the stored URL and makes the next finishPay call return early without
 * delivering.
 */
package com.vivo.unionsdk.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.unionsdk.auth.LoginSession;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;
import com.vivo.unionsdk.web.ConfigParser;

import java.util.Map;
import java.util.Objects;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class PayManager {
    /**
     * Created lazily on the first getInstance call.
     */
    private static PayManager instance;
    private VivoPayCallback callback;
    /**
     * Order config read by putConfigParams. It survives reset and is cleared only by release.
     * While it is null, no config parameters are added.
     */
    private OrderConfig config;
    /**
     * Set by recordResult. If it is still null when finishPay runs, a fallback result is built.
     */
    private OrderResultInfo orderResult;
    /**
     * URL built by the most recent start call, kept so resumePay can reopen the same page.
     */
    private String payUrl;
    private VivoPayInfo payInfo;
    /**
     * Set to true only after the URL is built and just before the page opens. Cleared again by
     * reset.
     */
    private boolean paying;
    // Number of re-opened pay pages whose close should not yet deliver a result
    private int resumeCount;
    /**
     * Read only while a start method builds its map, so it must be set before starting a payment.
     */
    private boolean sandboxMode;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Clears only per-payment state. The callback, config and sandboxMode are kept across
     * payments.
     */
    private void reset() {
        this.paying = false;
        this.orderResult = null;
        this.payUrl = null;
        this.payInfo = null;
        this.resumeCount = 0;
    }

    public boolean isPaying() {
        return this.paying;
    }

    /**
     * Unlike reset, also drops the order config, so a later payment adds no config parameters
     * until one is set again.
     */
    public void release() {
        this.reset();
        this.config = null;
    }

    /**
     * Sends a single event with an empty value array.
     */
    private void reportPayStarted(Context appContext) {
        EventReporter.report(appContext, StringDecryptor.decryptString(new byte[0], 19), new String[0]);
    }

    /**
     * Replaces any earlier config with the parsed result.
     */
    public void setConfig(String payConfig) {
        this.config = ConfigParser.parseOrderConfig(payConfig);
    }

    /**
     * A null session leaves the current config untouched. Otherwise the app id fills both of the
     * first two constructor arguments, and the session is also stored as the user info.
     */
    public void setConfigFromResponse(SessionInfo sessionInfo) {
        if (sessionInfo == null) {
            return;
        }
        this.config = new OrderConfig(sessionInfo.getAppId(), sessionInfo.getAppId(), sessionInfo.getSecret());
        LoginSession.getInstance().setUserInfo(sessionInfo);
    }

    public void startPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        this.reset();
        this.callback = callback;
        this.payInfo = payInfo;
        EventReporter.reportPay(activity, payInfo);

        // Filled first from the pay info. Any later put under the same key overwrites the earlier
        // value.
        Map conParams = payInfo.toMapParams();
        String pkg = StringDecoder.decodeString(new byte[0], 133);
        String inf = StringDecoder.decodeString(new byte[0], 152);
        conParams.put(pkg, inf);
        String orderNum = StringDecryptor.decryptString(new byte[0], 227);
        String orderVal = payInfo.getOrderAmount();
        conParams.put(orderNum, orderVal);
        String goodsDesc = StringDecoder.decodeString(new byte[0], 137);
        String goodsDescVal = payInfo.getProductDesc();
        conParams.put(goodsDesc, goodsDescVal);
        String ver = StringDecoder.decodeString(new byte[0], 175);
        String verVal = StringDecoder.decodeString(new byte[0], 152);
        conParams.put(ver, verVal);
        String transargecy = StringDecoder.decodeString(new byte[0], 111);
        String argecy = StringDecoder.decodeString(new byte[0], 239);
        // Exactly one key/value pair is added. Which pair depends on whether the pay info carries
        // a transaction number, with an empty or null string counting as absent.
        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            conParams.put(transargecy, argecy);
        } else {
            String CP_OR = StringDecryptor.decryptString(new byte[0], 28);
            String ORD = StringDecryptor.decryptString(new byte[0], 252);
            conParams.put(CP_OR, ORD);
        }

        // Config values go in after the pay-info fields, so they win on any shared key.
        putConfigParams(conParams);
        // The local variables are reused here for new keys and values; their earlier contents have
        // already been put.
        inf = Helpers.formatPackageVersion(activity);
        ver = StringDecoder.decodeString(new byte[0], 47);
        pkg = StringDecryptor.decryptString(new byte[0], 169);
        conParams.put(pkg, inf);
        String sdkVer = StringDecryptor.decryptString(new byte[0], 78);
        conParams.put(sdkVer, ver);
        argecy = StringDecoder.decodeString(new byte[0], 226);

        // sandboxMode chooses which environment value goes under this key.
        inf = this.sandboxMode ? StringDecryptor.decryptString(new byte[0], 163) : StringDecoder.decodeString(new byte[0], 124);
        conParams.put(argecy, inf);
        Map<String, String> additionalParams = payInfo.getExtraMap();
        // The presence check and the lookup use separately decoded keys, and the found value is
        // stored under a third key. Nothing is added when the extra map is null or lacks the
        // checked key.
        if (Objects.nonNull(additionalParams) && additionalParams.containsKey(StringDecryptor.decryptString(new byte[0], 37))) {
            Object isNumObject = additionalParams.get(StringDecryptor.decryptString(new byte[0], 121));
            conParams.put(StringDecoder.decodeString(new byte[0], 131), isNumObject);
        }

        inf = StringDecryptor.decryptString(new byte[0], 37);
        // The base URL comes from a decoded string, and every map entry is appended to it.
        this.payUrl = UrlHelpers.appendParams(inf, conParams);
        this.paying = true;
        // The page opens only after the URL is stored and paying is true, so isPaying already
        // reports true while it shows.
        LoginSession.getInstance().openUrlInClient(activity, this.payUrl, 1);
        // The start event is sent after the page has been asked to open.
        this.reportPayStarted(activity.getApplicationContext());
    }

    /**
     * Does nothing when the map or the config is null. Otherwise it puts the config's order
     * number, app id and channel.
     */
    private void putConfigParams(Map<String, String> params) {
        if (Objects.isNull(params) || Objects.isNull(this.config)) {
            return;
        }

        String key = StringDecryptor.decryptString(new byte[0], 111);
        String val = this.config.getOrderNo();
        params.put(key, val);
        key = StringDecryptor.decryptString(new byte[0], 72);
        val = this.config.getAppId();
        params.put(key, val);
        key = StringDecoder.decodeString(new byte[0], 219);
        val = this.config.getChannel();
        params.put(key, val);
    }

    /**
     * Follows the same order as startPay, but uses its own keys, adds the payment type as text (2
     * becomes "2") and skips the extra-map step.
     */
    public void startPayWithType(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int paymentType) {
        this.reset();
        this.callback = callback;
        this.payInfo = payInfo;
        EventReporter.reportPay(activity, payInfo);

        Map<String, String> conParams = payInfo.toMapParams();
        String pkg = StringDecryptor.decryptString(new byte[0], 68);
        String version = StringDecryptor.decryptString(new byte[0], 255);
        conParams.put(pkg, version);
        pkg = StringDecoder.decodeString(new byte[0], 63);
        version = String.valueOf(paymentType); // Get payment type as string
        conParams.put(pkg, version);
        pkg = StringDecoder.decodeString(new byte[0], 111);
        version = payInfo.getOrderAmount(); // Get order amount
        conParams.put(pkg, version);
        pkg = StringDecryptor.decryptString(new byte[0], 246);
        version = payInfo.getProductDesc(); // Get product description
        conParams.put(pkg, version);
        pkg = StringDecoder.decodeString(new byte[0], 86);
        version = StringDecryptor.decryptString(new byte[0], 69);
        conParams.put(pkg, version);

        String CP_ORD = StringDecoder.decodeString(new byte[0], 96);
        String NO_CP_ORD = StringDecryptor.decryptString(new byte[0], 170);
        // The same two-way choice as in startPay, using this method's own keys and values.
        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            conParams.put(CP_ORD, NO_CP_ORD);
        } else {
            CP_ORD = StringDecryptor.decryptString(new byte[0], 182);
            String EXT_ORD = StringDecryptor.decryptString(new byte[0], 148);
            conParams.put(CP_ORD, EXT_ORD);
        }

        this.putConfigParams(conParams);
        pkg = StringDecryptor.decryptString(new byte[0], 126);
        version = Helpers.formatPackageVersion(activity);
        conParams.put(pkg, version);
        pkg = StringDecoder.decodeString(new byte[0], 34);
        version = StringDecoder.decodeString(new byte[0], 96);
        conParams.put(pkg, version);

        pkg = StringDecryptor.decryptString(new byte[0], 49);
        // Environment value chosen by sandboxMode, as in startPay.
        String ENVIRONMENT = this.sandboxMode
                ? StringDecryptor.decryptString(new byte[0], 85)
                : StringDecoder.decodeString(new byte[0], 200);
        conParams.put(pkg, ENVIRONMENT);

        pkg = StringDecryptor.decryptString(new byte[0], 167);
        // The base URL differs from the one used by startPay.
        this.payUrl = UrlHelpers.appendParams(pkg, conParams);
        this.paying = true;
        LoginSession.getInstance().openUrlInClient(activity, this.payUrl, 1);
        this.reportPayStarted(activity.getApplicationContext());
    }

    public void resumePay(Activity activity) {
        // Does nothing when no payment is pending, for example after finishPay has reset the
        // state.
        if (TextUtils.isEmpty(this.payUrl) || Objects.isNull(this.payInfo)) {
            return;
        }

        // Each resume absorbs one later finishPay call. After two resumes, the first two finishPay
        // calls only count down from 2 to 0, and the third one delivers the result.
        ++this.resumeCount;
        LoginSession.getInstance().openUrlInClient(activity, this.payUrl, 1);
    }

    public void recordResult(int res, String cpOrderNo, String transNo) {
        // Ignored when no payment has stored its info and callback.
        if (Objects.isNull(this.payInfo) || Objects.isNull(this.callback)) {
            return;
        }

        String ret = StringDecoder.decodeString(new byte[0], 110);
        // Builds a debug line from the result code and both order ids.
        String rs = res + StringDecoder.decodeString(new byte[0], 61);
        ret = ret + rs;
        ret = ret + cpOrderNo + StringDecoder.decodeString(new byte[0], 60) + transNo;
        LOG.d(StringDecoder.decodeString(new byte[0], 37), ret);
        // Replaces any earlier recorded result. The price always comes from the stored pay info,
        // not from the caller.
        this.orderResult = new OrderResultInfo.Builder()
                .transNo(transNo)
                .cpOrderNumber(cpOrderNo)
                .productPrice(this.payInfo.getOrderAmount())
                .resultCode(res)
                .build();
    }

    public void finishPay(Context appContext) {
        // A close that belongs to a resumed page only decrements the count, so the result is
        // delivered once, on the final close.
        if (this.resumeCount > 0) {
            --this.resumeCount;
            return;
        }

        if (Objects.isNull(this.orderResult)) {
            // No result was recorded, so the pay info's ids are reported with result code -1.
            this.orderResult = (new OrderResultInfo.Builder())
                    .transNo(this.payInfo.getTransNo())
                    .cpOrderNumber(this.payInfo.getCpOrderNo())
                    .productPrice(this.payInfo.getOrderAmount())
                    .resultCode(-1)
                    .build();
        }

        // The callback runs first, then the result event and the log. The reset comes last, so
        // every step still sees this payment's state.
        this.callback.onVivoPayResult(this.orderResult.getResultCode(), this.orderResult);
        this.reportResult(appContext, this.orderResult.getResultCode(), this.payInfo.getTransNo());
        String res = StringDecoder.decodeString(new byte[0], 16);
        res = res + this.orderResult.getResultCode();
        res = res + StringDecoder.decodeString(new byte[0], 52) + this.orderResult.getTransNo();
        LOG.d(StringDecryptor.decryptString(new byte[0], 204), res);
        this.reset();
    }

    private void reportResult(Context appContext, int resultCode, String transNo) {
        // Sends the result event with three values: a decoded key, the code as text, and the pay
        // info's transaction number.
        String RS = StringDecoder.decodeString(new byte[0], 125);
        String str = String.valueOf(resultCode);
        EventReporter.report(appContext, StringDecryptor.decryptString(new byte[0], 184), new String[]{RS, str, transNo});
    }

    /**
     * Takes effect only for payments started after this call.
     */
    public void setSandboxMode(boolean sandboxMode) {
        this.sandboxMode = sandboxMode;
    }
}
