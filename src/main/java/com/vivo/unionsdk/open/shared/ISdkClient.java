/*
 * The whole set of features a client offers the game: init, login and account callbacks, several
 * pay flows, real-name checks, vibration, community and jump features. doCall is the generic entry
 * for named requests. Results come back through the callback objects passed in; getUserInfo and
 * getVersion are the only methods that return a value.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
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
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/** The API a client (vendor-app client, degrade client or a plug-in's client) gives the game. */
public interface ISdkClient {
    void cancelVibrate();

    void doAuthentication(AuthenticCallback callback, Activity activity, String extra);

    /**
     * SdkCall.call() reaches the proxy client through this method. The client reads the call name,
     * context and callback back from the SdkCall.
     */
    void doCall(SdkCall call);

    void exit(Activity activity, VivoExitCallback callback);

    /**
     * Deprecated; getRealNameInfo is the other real-name entry this interface offers.
     */
    @Deprecated
    void fillRealNameInfo(Activity activity, FillRealNameCallback callback);

    void gameVibrate(int effectId);

    void getChannelInfo(ChannelInfoCallback callback);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    /**
     * Returns the SessionInfo for an openId directly instead of through a callback.
     */
    SessionInfo getUserInfo(String openId);

    String getVersion();

    /**
     * Takes both an SDK-level init callback and the game's InitCallback. The params map is the
     * kind that VivoConfigInfo.appendToMap fills with the game's options.
     */
    void initSdk(Context context, String appId, Map<String, String> params, SdkInitCallback sdkInitCallback,
                 InitCallback initCallback);

    void jumpGameCenter(Activity activity);

    void jumpTo(VivoConstants.JumpType jumpType);

    void login(Activity activity);

    void onCrash(Throwable throwable);

    void onPrivacyAgreed(Context context);

    /**
     * The pay flows all take a VivoPayInfo and report through a VivoPayCallback; payNowV2 adds an
     * int pay type.
     */
    void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType);

    void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback);

    void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void queryOrderResult(String orderId);

    void queryVibrateStatus(VibrateStatusCallback callback);

    /**
     * Recharge reports its result through the same VivoPayCallback type as orders do.
     */
    void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback);

    void registerAccountCallback(Activity activity, VivoAccountCallback callback);

    void registerLoginInfo(Activity activity, String account, String uid, String loginSession, String extra);

    void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler);

    void registerSecretaryHandler(Context context, SecretaryHandler handler);

    /**
     * Takes a batch of order ids, with a flag passed along for the whole batch.
     */
    void reportOrderComplete(List<String> orderIds, boolean reportCompleted);

    void reportRoleInfo(VivoRoleInfo roleInfo);

    void requestCommunityInfo(VivoCommunityCallback callback);

    void reset();

    /**
     * Free-form command with extra and params strings, answered through a VivoCallback.
     */
    void sendCommand(Context context, String extra, String params, VivoCallback callback);

    void showCoolLight(int level);
}
