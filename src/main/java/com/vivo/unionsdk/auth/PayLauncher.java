/*
 * Gates login and pay requests on the installed client app's version code. Depending on that code
 * it hands control back to the caller, sends a jump command, or routes the user to a client page
 * and resumes afterwards. startPay, startPayWithInfo and jumpToClientPay each clear per-request
 * state with resetState, check version thresholds and ConfigCache values, and record a payState of
 * 0, 1 or 2 together with the activity, pay info and callback. A later onPayStateChanged or
 * closeWithCode replays that state through SdkController in notifyPayService, or reports it failed
 * in reportPayFailure; either one then resets the state.
 */
package com.vivo.unionsdk.auth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.PrefsHelper;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cache.ConfigCache;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.connect.PluginServiceClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class PayLauncher {
    /**
     * Needed for replay and client jumps; notifyPayService and closeWithCode log and return early
     * while it is null.
     */
    private Activity activity;
    /**
     * Application context, so version lookups and toasts do not hold the caller's activity.
     */
    private final Context appContext;
    private VivoPayCallback callback;
    /**
     * payInfo and callback are set only when payState becomes 1 or 2, and resetState clears both.
     */
    private VivoPayInfo payInfo;
    // -1 idle, 0 user center, 1 pay, 2 pay with mode
    private int payState = -1;
    /**
     * Guard for startPayWithInfo. It is cleared only by finishSession or by a payState 1 failure
     * in reportPayFailure.
     */
    private boolean paying = false;
    /**
     * Set only by jumpToClientPay and passed to startPayWithMode when payState 2 is replayed.
     */
    private int payType = -1;
    /**
     * Guard for startPay. It is cleared only by finishSession or by a payState 0 failure in
     * reportPayFailure.
     */
    private boolean started = false;
    /**
     * Set when the client reports a suspended result; onResumed replays the state once and then
     * clears it.
     */
    private boolean resumePending = false;

    public PayLauncher(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Clears the per-request fields but keeps the started and paying guards. The guards are also
     * cleared only when the version lookup gives zero or below.
     */
    private void resetState() {
        this.payState = -1;
        this.payInfo = null;
        this.callback = null;
        this.payType = -1;
        this.activity = null;
        if (Helpers.getAppVersionCode(this.appContext, StringDecoder.decodeString(new byte[0], 3)) <= 0) {
            finishSession();
        }
    }

    /**
     * True only when the version code is between 0 and 599 and Helpers.isVivoMobile() holds; a
     * negative code gives false. For example, 599 on such a device makes startPay return true
     * without starting.
     */
    private boolean isOldVivoVersion() {
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecryptor.decryptString(new byte[0], 222));
        if (appVersionCode < 0) {
            return false;
        }
        return appVersionCode < 600 && Helpers.isVivoMobile();
    }

    /**
     * Clears both guards so the next startPay or startPayWithInfo call can begin a new flow.
     */
    public void finishSession() {
        this.started = false;
        this.paying = false;
    }

    /**
     * A true result means the caller carries on itself: a flow is already started, the version is
     * old, or the code is below 600 and passes the checks. A false result means the request was
     * routed to the client page or sent as a jump command. payState 0 makes a later replay call
     * login.
     */
    public boolean startPay(Activity activity, int payType) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decryptString(new byte[0], 171));
        sb.append(payType);
        sb.append(StringDecryptor.decryptString(new byte[0], 143));
        sb.append(activity);
        LOG.i(StringDecryptor.decryptString(new byte[0], 134), sb.toString());
        // Resets first so pay info left from an earlier request cannot be replayed by this login
        // flow.
        resetState();
        this.resumePending = false;
        if (this.started || isOldVivoVersion()) {
            return true;
        }
        // Marked before the checks, so a second call made before finishSession returns true at the
        // guard.
        this.started = true;
        this.payState = 0;
        this.activity = activity;
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecoder.decodeString(new byte[0], 213));
        String string = ConfigCache.getInstance().getString(StringDecoder.decodeString(new byte[0], 147), "");
        boolean parseBoolean = Boolean.parseBoolean(ConfigCache.getInstance().getString(StringDecryptor.decryptString(new byte[0], 76), ""));
        // The -1 default means the config rule in the rejection test cannot match, because
        // negative codes are already rejected. A value that fails to parse is logged and keeps -1.
        int v2IdentifyVersionCode = -1;
        if (!TextUtils.isEmpty(string)) {
            try {
                v2IdentifyVersionCode = Integer.parseInt(string);
            } catch (Exception e) {
                LOG.e(StringDecryptor.decryptString(new byte[0], 153), StringDecryptor.decryptString(new byte[0], 205), e);
            }
        }
        boolean vivoSide = false;
        // Worked cases: payType 2 at code 550 is rejected; payType 0 at code 8 is rejected; a
        // device failing isVivoMobile at code 599 is rejected. With the flag true and a threshold
        // of 700, such a device at 650 is also rejected.
        if (appVersionCode < 0 || (payType == 0 && appVersionCode < 9) || ((payType == 2 && appVersionCode < 600) || ((!Helpers.isVivoMobile() && appVersionCode < 600) || (!Helpers.isVivoMobile() && appVersionCode < v2IdentifyVersionCode && parseBoolean)))) {
            // With fromClient true this opens the client page, or calls reportPayFailure if the
            // activity is finishing.
            closeWithCode(0, true);
            LOG.i(StringDecoder.decodeString(new byte[0], 243), StringDecoder.decodeString(new byte[0], 67));
            return false;
        } else if (appVersionCode < 600) {
            LOG.i(StringDecryptor.decryptString(new byte[0], 197), StringDecryptor.decryptString(new byte[0], 179));
            return true;
        } else {
            // vivoSide is never reassigned, so codes of 600 and above send the jump command and
            // return false.
            if (appVersionCode >= 600) {
                LOG.i(StringDecoder.decodeString(new byte[0], 252), StringDecryptor.decryptString(new byte[0], 22));
                sendJumpCommand(activity);
            }
            return vivoSide;
        }
    }

    /**
     * Stores the activity first so closeWithCode has one to route from. Codes below 3370 route to
     * the client page and return false.
     */
    public boolean checkAppVersion(Activity activity) {
        this.activity = activity;
        if (Helpers.getAppVersionCode(activity, StringDecoder.decodeString(new byte[0], 198)) >= 3370) {
            return true;
        }
        closeWithCode(0, true);
        return false;
    }

    /**
     * Asks CommandClient whether the connected app reports the named ability. The two methods
     * below differ only in the key they check.
     */
    public boolean hasPayAbility() {
        if (CommandClient.getInstance().checkApkAbility(StringDecryptor.decryptString(new byte[0], 185))) {
            return true;
        }
        return false;
    }

    public boolean hasCashierAbility() {
        if (CommandClient.getInstance().checkApkAbility(StringDecryptor.decryptString(new byte[0], 73))) {
            return true;
        }
        return false;
    }

    public boolean hasWithholdAbility() {
        if (CommandClient.getInstance().checkApkAbility(StringDecryptor.decryptString(new byte[0], 230))) {
            return true;
        }
        return false;
    }

    /**
     * Replays at most once per suspension; the flag is cleared even when it was not set.
     */
    public void onResumed() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decodeString(new byte[0], 129));
        sb.append(this.payState);
        sb.append(StringDecoder.decodeString(new byte[0], 239));
        sb.append(this.resumePending);
        LOG.i(StringDecryptor.decryptString(new byte[0], 106), sb.toString());
        if (this.resumePending) {
            notifyPayService();
        }
        this.resumePending = false;
    }

    /**
     * Sends JumpCommand code 25 under the caller activity's package name.
     */
    private void sendJumpCommand(Activity activity2) {
        CommandClient.getInstance().sendCommandToServer(activity2.getPackageName(), new JumpCommand(activity2, 25, null));
    }

    /**
     * Dispatches on payState: 0 calls login, 1 calls startPay, 2 calls startPayWithMode with
     * payType, and -1 dispatches nothing. A null activity returns before resetState, so the
     * recorded state survives.
     */
    private void notifyPayService() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decodeString(new byte[0], 183));
        sb.append(this.payState);
        LOG.i(StringDecoder.decodeString(new byte[0], 74), sb.toString());
        if (this.activity == null) {
            LOG.e(StringDecoder.decodeString(new byte[0], 225), StringDecryptor.decryptString(new byte[0], 83));
            return;
        }
        int i = this.payState;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    SdkController.getInstance().startPayWithMode(this.activity, this.payInfo, this.callback, this.payType);
                }
            } else {
                SdkController.getInstance().startPay(this.activity, this.payInfo, this.callback);
            }
        } else {
            SdkController.getInstance().login(this.activity);
        }
        resetState();
    }

    /**
     * Works like startPay but records payState 1 with the pay info and callback, and first checks
     * order features against the version.
     */
    public boolean startPayWithInfo(Activity activity2, VivoPayInfo payInfo2, VivoPayCallback callback2, int payType2) {
        resetState();
        this.resumePending = false;
        // The legacy case returns true before paying is set, so that path leaves the guard clear.
        if (this.paying || isLegacyPayAllowed(payType2)) {
            return true;
        }
        this.paying = true;
        this.payState = 1;
        this.activity = activity2;
        this.payInfo = payInfo2;
        this.callback = callback2;
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecoder.decodeString(new byte[0], 135));
        String string = ConfigCache.getInstance().getString(StringDecoder.decodeString(new byte[0], 106), "");
        boolean parseBoolean = Boolean.parseBoolean(ConfigCache.getInstance().getString(StringDecoder.decodeString(new byte[0], 201), ""));
        int v2IdentifyVersionCode = -1;
        if (!TextUtils.isEmpty(string)) {
            try {
                v2IdentifyVersionCode = Integer.parseInt(string);
            } catch (Exception e) {
                LOG.e(StringDecryptor.decryptString(new byte[0], 106), StringDecryptor.decryptString(new byte[0], 5), e);
            }
        }
        boolean vivoSide = false;
        // The request goes on to the version checks only if payInfo is null, or if a CP order
        // number needs code 1800 or above and withhold pay needs code 2110 or above. For example,
        // an order number at code 1700 goes to the else branch and closes.
        if (payInfo2 == null || ((TextUtils.isEmpty(payInfo2.getCpOrderNo()) || appVersionCode >= 1800) && (!payInfo2.isWithHoldPay() || appVersionCode >= 2110))) {
            if (appVersionCode < 0 || (payType2 == 0 && appVersionCode < 9) || ((payType2 == 2 && appVersionCode < 600) || ((!Helpers.isVivoMobile() && appVersionCode < 600) || (!Helpers.isVivoMobile() && appVersionCode < v2IdentifyVersionCode && parseBoolean)))) {
                closeWithCode(0, true);
                LOG.i(StringDecryptor.decryptString(new byte[0], 225), StringDecoder.decodeString(new byte[0], 199));
                return false;
            } else if (appVersionCode < 600) {
                LOG.i(StringDecoder.decodeString(new byte[0], 230), StringDecoder.decodeString(new byte[0], 92));
                return true;
            } else {
                if (appVersionCode >= 600) {
                    LOG.i(StringDecryptor.decryptString(new byte[0], 224), StringDecryptor.decryptString(new byte[0], 54));
                    sendJumpCommand(activity2);
                }
                return vivoSide;
            }
        } else {
            closeWithCode(0, true);
            return false;
        }
    }

    /**
     * Same pattern as checkAppVersion, with a threshold of 4200.
     */
    public boolean checkPayVersion(Activity activity2) {
        this.activity = activity2;
        if (Helpers.getAppVersionCode(activity2, StringDecoder.decodeString(new byte[0], 243)) >= 4200) {
            return true;
        }
        closeWithCode(0, true);
        return false;
    }

    /**
     * Only reports whether the code reaches 5320. Unlike the check methods, it neither stores an
     * activity nor closes.
     */
    public boolean supportsNewPayApi(Context context) {
        if (Helpers.getAppVersionCode(context, StringDecoder.decodeString(new byte[0], 81)) >= 5320) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when no fallback is needed or there is no top activity. Otherwise it records
     * payState 2 and opens the client page, returning false. It never sets the paying guard.
     */
    public boolean jumpToClientPay(Activity activity2, VivoPayInfo payInfo2, VivoPayCallback callback2, int payType2, int appType, boolean isV2) {
        boolean needFallback;
        resetState();
        this.resumePending = false;
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecoder.decodeString(new byte[0], 67));
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decryptString(new byte[0], 201));
        sb.append(appVersionCode);
        LOG.i(StringDecoder.decodeString(new byte[0], 129), sb.toString());
        // Worked cases: an order number at code 1700 needs a fallback; isV2 at 1400 needs one;
        // code 20 always needs one.
        if (payInfo2 == null || TextUtils.isEmpty(payInfo2.getCpOrderNo()) || appVersionCode >= 1800) {
            needFallback = false;
        } else {
            needFallback = true;
        }
        if (appVersionCode < 21) {
            needFallback = true;
        }
        if (appVersionCode < 600 && !Helpers.isVivoMobile()) {
            needFallback = true;
        }
        if (isV2 && appVersionCode < 1500) {
            needFallback = true;
        }
        // The jump opens from SdkController's top activity, while activity2 is stored for the
        // later replay.
        Activity topActivity = SdkController.getInstance().getTopActivity();
        if (!needFallback || topActivity == null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecryptor.decryptString(new byte[0], 230));
            sb2.append(needFallback);
            sb2.append(StringDecryptor.decryptString(new byte[0], 71));
            sb2.append(topActivity);
            LOG.w(StringDecoder.decodeString(new byte[0], 133), sb2.toString());
            return true;
        }
        this.payState = 2;
        this.activity = activity2;
        this.payInfo = payInfo2;
        this.callback = callback2;
        this.payType = payType2;
        HashMap<String, String> params = new HashMap<>();
        // The same two keys closeWithCode sends, with 26 and a fixed true in place of fromClient.
        params.put(StringDecoder.decodeString(new byte[0], 110), String.valueOf(26));
        params.put(StringDecoder.decodeString(new byte[0], 51), String.valueOf(true));
        JumpUtils.jumpToClientActivity(topActivity, UrlHelpers.appendParams(StringDecoder.decodeString(new byte[0], 150), params), this.appContext.getPackageName(), null);
        return false;
    }

    /**
     * Routes to the client page only if the activity is not finishing and the code is 0 or 101.
     * Otherwise fromClient true reports failure and false replays the state. For example, code 0
     * with a finishing activity and fromClient true calls reportPayFailure.
     */
    public void closeWithCode(int code, boolean fromClient) {
        Activity current = this.activity;
        if (current == null) {
            LOG.e(StringDecryptor.decryptString(new byte[0], 220), StringDecryptor.decryptString(new byte[0], 140));
            return;
        }
        boolean isFinishing = current.isFinishing();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decryptString(new byte[0], 113));
        sb.append(code);
        sb.append(StringDecryptor.decryptString(new byte[0], 117));
        sb.append(fromClient);
        sb.append(StringDecryptor.decryptString(new byte[0], 33));
        sb.append(this.payState);
        sb.append(StringDecryptor.decryptString(new byte[0], 78));
        sb.append(isFinishing);
        LOG.i(StringDecoder.decodeString(new byte[0], 118), sb.toString());
        if (!isFinishing && (code == 0 || code == 101)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decodeString(new byte[0], 224), String.valueOf(26));
            params.put(StringDecoder.decodeString(new byte[0], 93), String.valueOf(fromClient));
            JumpUtils.jumpToClientActivity(this.activity, UrlHelpers.appendParams(StringDecoder.decodeString(new byte[0], 220), params), this.appContext.getPackageName(), null);
        } else if (fromClient) {
            reportPayFailure();
        } else {
            notifyPayService();
        }
    }

    /**
     * The PluginServiceClient case replays at once and still sets resumePending. When that replay
     * ran, resetState has already set payState to -1, so the later onResumed replay dispatches
     * nothing.
     */
    public void onPayStateChanged(boolean suspended, boolean failed, int errorCode) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decodeString(new byte[0], 242));
        sb.append(suspended);
        sb.append(StringDecryptor.decryptString(new byte[0], 207));
        sb.append(failed);
        sb.append(StringDecryptor.decryptString(new byte[0], 226));
        sb.append(errorCode);
        LOG.i(StringDecryptor.decryptString(new byte[0], 46), sb.toString());
        if (!suspended) {
            if (failed) {
                reportPayFailure();
            } else {
                notifyPayService();
            }
            if (!failed) {
                // The timestamp is updated only on a completed, non-failed result, not on
                // suspension.
                PrefsHelper.getInstance(this.appContext).updateTimestamp(System.currentTimeMillis());
            }
        } else {
            if (SdkController.getInstance().getConnection() instanceof PluginServiceClient) {
                notifyPayService();
            }
            this.resumePending = true;
        }
    }

    /**
     * payState 0 invalidates the session and clears started. payState 1 reports -1 to the callback
     * and clears paying. payState 2 reports -1 but leaves paying as is. Each shows a Toast with
     * duration 0 (LENGTH_SHORT) before resetState.
     */
    private void reportPayFailure() {
        int i = this.payState;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    SdkController.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(this.payInfo), this.callback);
                    Toast.makeText(this.appContext, StringDecryptor.decryptString(new byte[0], 80), 0).show();
                }
            } else {
                SdkController.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(this.payInfo), this.callback);
                this.paying = false;
                Toast.makeText(this.appContext, StringDecoder.decodeString(new byte[0], 66), 0).show();
            }
        } else {
            SdkController.getInstance().onSessionInvalid(StringDecoder.decodeString(new byte[0], 55));
            this.started = false;
            Toast.makeText(this.appContext, StringDecryptor.decryptString(new byte[0], 152), 0).show();
        }
        resetState();
    }

    /**
     * True only for payType 0 at a code from 9 to 599 where Helpers.isVivoMobile() holds. For
     * example, code 300 makes startPayWithInfo return true at once.
     */
    private boolean isLegacyPayAllowed(int payType2) {
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecoder.decodeString(new byte[0], 111));
        if (appVersionCode < 0) {
            return false;
        }
        return payType2 == 0 && appVersionCode < 600 && appVersionCode >= 9 && Helpers.isVivoMobile();
    }
}
