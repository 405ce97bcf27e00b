/*
 * Extends the base client and forwards almost every interface call to the SdkController singleton,
 * passing the caller's arguments through. initSdk runs the base setup first, then starts
 * SdkController with the filled configInfo, but only in the configured process; in other processes
 * it just logs. registerOrderResultEventHandler uses the same inOtherProcess guard. User info is
 * read from SessionManager by package name. Several overrides replace the base no-ops, while
 * registerLoginInfo replaces base behaviour without calling super.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.sdkplugin.mask.SessionManager;
import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class VivoSdkClient extends BaseSdkClient {
    @Override
    public void cancelVibrate() {
        SdkController.getInstance().cancelVibrate();
    }

    @Override
    public void exit(Activity activity, VivoExitCallback vivoExitCallback) {
        SdkController.getInstance().exit(activity, vivoExitCallback);
    }

    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback fillRealNameCallback) {
    }

    @Override
    public void gameVibrate(int i) {
        SdkController.getInstance().playVibrate(i);
    }

    @Override
    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback vivoRealNameInfoCallback) {
        SdkController.getInstance().queryRealNameInfo(activity, vivoRealNameInfoCallback);
    }

    @Override
    public SessionInfo getUserInfo(String str) {
        // Looks up the stored session for the given package name through SessionManager.
        return SessionManager.getInstance().getSessionByPackage(str);
    }

    @Override
    public void initSdk(Context context, String str, Map<String, String> map, SdkInitCallback sdkInitCallback, InitCallback initCallback) {
        // Must run before the check below, because super.initSdk is what sets inOtherProcess and
        // fills configInfo.
        super.initSdk(context, str, map, sdkInitCallback, initCallback);
        if (this.inOtherProcess) {
            LOG.d(StringDecryptor.decrypt(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 136));
        } else {
            // Receives configInfo after the base class has filled it from the map and defaulted
            // the app type.
            SdkController.getInstance().init2(context, str, false, this.configInfo);
        }
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        SdkController.getInstance().jump(jumpType);
    }

    @Override
    public void login(Activity activity) {
        SdkController.getInstance().login(activity);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        SdkController.getInstance().pay(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        // Passes the caller's integer unchanged to payWithType, alongside the usual pay arguments.
        SdkController.getInstance().payWithType(activity, vivoPayInfo, vivoPayCallback, i);
    }

    @Override
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {
        SdkController.getInstance().startSignPay(activity, signPayInfo, signPayResultCallback);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        SdkController.getInstance().payBySdk(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        SdkController.getInstance().payWithholding(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void queryOrderResult(String str) {
        SdkController.getInstance().checkMissOrders(str);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback vibrateStatusCallback) {
        SdkController.getInstance().queryVibrateStatus(vibrateStatusCallback);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback) {
        SdkController.getInstance().startRecharge(activity, vivoRechargeInfo, vivoPayCallback);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback vivoAccountCallback) {
        SdkController.getInstance().addAccountCallback(activity, vivoAccountCallback);
    }

    @Override
    public void registerLoginInfo(Activity activity, String str, String str2, String str3, String str4) {
        // Because super is not called, the base class's state moves to 3 and 4 do not happen for
        // this client. Registration goes only through SdkController.
        SdkController.getInstance().register(activity, str, str2, str3, str4);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        // The handler is registered only in the configured process. In any other process the call
        // is silently dropped.
        if (!this.inOtherProcess) {
            SdkController.getInstance().registerMissOrderEventHandler(context, missOrderEventHandler);
        }
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        SdkController.getInstance().setSecretaryHandler(context, secretaryHandler);
    }

    @Override
    public void reportOrderComplete(List<String> list, boolean z) {
        // Only the list of order ids is forwarded. The boolean argument is not passed to
        // SdkController.
        SdkController.getInstance().reportOrderIds(list);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
        SdkController.getInstance().reportRoleInfo(vivoRoleInfo);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback vivoCommunityCallback) {
        SdkController.getInstance().requestCommunity(vivoCommunityCallback);
    }

    @Override
    public void reset() {
        // Reset clears the controller's context and does not touch configInfo or inOtherProcess.
        SdkController.getInstance().clearContext();
    }

    @Override
    public void sendCommand(Context context, String str, String str2, VivoCallback vivoCallback) {
        // Both string arguments and the callback go unchanged to callVivoUnion.
        SdkController.getInstance().callVivoUnion(context, str, str2, vivoCallback);
    }

    @Override
    public void showCoolLight(int i) {
        SdkController.getInstance().showCoolLight(i);
    }
}
