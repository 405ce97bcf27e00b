/*
 * Implements the SDK client on top of BaseSdkClient. Login goes to a LoginTask on a worker thread,
 * payments to the PayManager singleton, and missed-order work to a MissOrderManager, while several
 * features answer with fixed replies. initSdk must run first: it stores the context, app id and
 * start time that exit, jumpTo, queryOrderResult and reportOrderComplete later read, and it sends
 * a start-up event. registerOrderResultEventHandler needs that context and builds the order
 * manager, which queryOrderResult requires and reportOrderComplete checks for. The real-name query
 * goes through DataLoader with an inline parser and listener.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.sdkplugin.mask.SessionManager;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.unionsdk.SdkConstants;
import com.vivo.unionsdk.auth.LoginSession;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResponse;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;
import com.vivo.unionsdk.web.ConfigParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONObject;

public class VivoUnionSdkImpl extends BaseSdkClient {
    /**
     * Application context saved by initSdk; it stays null when initSdk returns early in another
     * process, and registerOrderResultEventHandler throws while it is null.
     */
    private Context context;
    private String appId;
    /**
     * Millisecond timestamp taken in initSdk; the exit confirm path subtracts it from the current
     * time, e.g. init at 1000 and confirm at 61000 gives a duration of 60000.
     */
    private long initTime;
    /**
     * Created only by registerOrderResultEventHandler; while null, queryOrderResult throws and
     * reportOrderComplete does nothing.
     */
    private MissOrderManager missOrderHandler;

    /**
     * Parsed real-name reply: the parser in getRealNameInfo fills status and code from the
     * response JSON, and the listener there reads them back.
     */
    public static class RealNameInfo extends DataResponse {
        public int status;
        public int code;

        private RealNameInfo() {
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Both conditions must hold: status 200 with code 0 passes, while status 200 with code -1,
         * or status 404 with any code, fails.
         */
        public boolean isSuccess() {
            return status == 200 && code != -1;
        }
    }

    @Override
    public void login(Activity activity) {
        // LoginTask receives this client and the activity and runs on a worker thread, so login
        // returns before the login work is done.
        ThreadUtils.runOnWorkerThread(new LoginTask(this, activity));
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        PayManager.getInstance().startPay(activity, payInfo, callback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int deviceId) {
        // deviceId is passed straight through as the last argument of startPayWithType.
        PayManager.getInstance().startPayWithType(activity, payInfo, callback, deviceId);
    }

    @Override
    public void exit(Activity activity, final VivoExitCallback callback) {
        // Without an activity there is nowhere to show the dialog, and without a callback no
        // answer can be delivered, so the call is ignored.
        if (null == activity || null == callback) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(StringDecryptor.decryptString(
                        new byte[]{}
                        , 36));
        // Negative button: closes the dialog and reports cancel only; nothing is released or
        // reported.
        DialogInterface.OnClickListener jOKFinalListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                callback.onExitCancel();
            }
        };
        AlertDialog dialog = builder.setNegativeButton(StringDecryptor.decryptString(
                new byte[]{}
                , 127), jOKFinalListener)
                .setPositiveButton(StringDecoder.decode(
                        new byte[]{}
                        , 206), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm path: the game is told first, then the payment manager is
                        // released and an event is sent with the current time and the time elapsed
                        // since initSdk.
                        dialog.cancel();
                        callback.onExitConfirm();
                        PayManager.getInstance().release();
                        // If initSdk returned early, initTime is still 0, so usedTime equals the
                        // current epoch time.
                        long usedTime = System.currentTimeMillis() - getInitTime(VivoUnionSdkImpl.this);
                        HashMap<String, String> map = new HashMap<>();
                        String time = String.valueOf(System.currentTimeMillis());
                        map.put(StringDecryptor.decryptString(
                                new byte[]{}
                                , 28), time);
                        map.put(StringDecryptor.decryptString(
                                new byte[]{}
                                , 154), StringDecoder.decode(
                                new byte[]{}
                                , 217));
                        String used = String.valueOf(usedTime);
                        map.put(StringDecryptor.decryptString(
                                new byte[]{}
                                , 75), used);
                        EventReporter.report(map, VivoUnionSdkImpl.getContext(VivoUnionSdkImpl.this), 1, VivoUnionSdkImpl.getContext(VivoUnionSdkImpl.this).getPackageName(), null);
                    }
                }).setCancelable(false).create();
        // Together with setCancelable(false), this keeps back presses and outside touches from
        // dismissing the dialog, so it closes only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Static field reads; the confirm listener in exit calls this and getContext with
     * VivoUnionSdkImpl.this.
     */
    public static long getInitTime(VivoUnionSdkImpl vivoUnionSdk) {
        return vivoUnionSdk.initTime;
    }

    public static Context getContext(VivoUnionSdkImpl vivoUnionSdk) {
        return vivoUnionSdk.context;
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        // Always answers with the fixed value 3, with no lookup.
        callback.onReceivedVibrateStatus(3);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        // jumpType is not consulted; only a short toast is shown. It uses the context from
        // initSdk, so initSdk must have completed in this process first.
        Toast.makeText(context, StringDecryptor.decryptString(
                new byte[]{}
                , 114), Toast.LENGTH_SHORT).show();
    }

    @Override
    public SessionInfo getUserInfo(String openId) {
        // Returns the LoginSession singleton's current user info; openId plays no part in the
        // lookup.
        return LoginSession.getInstance().getUserInfo();
    }

    public static MissOrderManager getMissOrderHandler(VivoUnionSdkImpl vivoUnionSdkImpl) {
        return vivoUnionSdkImpl.missOrderHandler;
    }

    public static String getAppId(VivoUnionSdkImpl vivoUnionSdkImpl) {
        return vivoUnionSdkImpl.appId;
    }

    @Deprecated
    @Override
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {

    }

    @Override
    public void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        // Request parameters: the stored session key as the open id, its token, and the common
        // account parameters that UrlHelpers adds for the activity.
        Map<String, String> params = new HashMap<String, String>();
        SessionInfo sessionInfo = ConfigParser.parseSessionInfo(SdkConstants.CONFIG_KEY);
        String openId = sessionInfo.getKey();
        params.put(StringDecoder.decode(
                new byte[]{}
                , 196), openId);
        String token = sessionInfo.getToken();
        params.put(StringDecryptor.decryptString(
                new byte[]{}
                , 229), token);
        UrlHelpers.appendAccountGeneralParams(activity, params);

        DataLoadListener dataLoadListener = new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                // The cast holds because the parser below always builds a RealNameInfo.
                RealNameInfo realNameInfo = (RealNameInfo) response;
                int code = realNameInfo.getCode();
                // A reply that fails isSuccess reaches the same failure callback as a load error,
                // so callers cannot tell the two apart.
                if (realNameInfo.isSuccess()) {
                    callback.onGetRealNameInfoSucc(true, code);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                callback.onGetRealNameInfoFailed();
            }
        };

        DataParser dataParser = new DataParser() {
            @Override
            public boolean ignorResultCodeCheck() {
                return true;
            }

            @Override
            public DataResponse parseData(JSONObject data) {
                RealNameInfo info = new RealNameInfo();
                info.setStatus(JsonParser.getInt(data, StringDecryptor.decryptString(
                        new byte[]{}
                        , 161)));
                info.setCode(JsonParser.getInt(data, StringDecryptor.decryptString(
                        new byte[]{}
                        , 188)));
                return info;
            }
        };

        // The result comes back only through the listener above; this method returns nothing to
        // the caller.
        DataLoader.load(StringDecryptor.decryptString(
                new byte[]{}
                , 128),
                params, dataLoadListener, dataParser);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        // A null handler throws; any other handler is told at once, with enabled false and the
        // value 4.
        if (null == handler) {
            throw new RuntimeException(StringDecryptor.decryptString(
                    new byte[]{}
                    , 212));
        }
        handler.onSecretaryEnable(false, 4);
    }

    @Override
    public void queryOrderResult(final String orderId) {
        // registerOrderResultEventHandler must have run first in this process; otherwise the query
        // throws instead of being queued.
        if (missOrderHandler == null) {
            throw new RuntimeException(StringDecoder.decode(
                    new byte[]{}
                    , 243));
        }
        // The missed-order request runs on the UI thread with the final orderId and the appId
        // saved by initSdk.
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                missOrderHandler.requestMissOrders(orderId, appId);
            }
        });
        EventReporter.report(context, StringDecoder.decode(
                new byte[]{}
                , 185));
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler eventHandler) {
        // Checks the field set by initSdk, not the context argument; the manager is built from
        // this.context, so a call made before initSdk throws.
        if (null == this.context) {
            throw new RuntimeException(StringDecryptor.decryptString(
                    new byte[]{}
                    , 218));
        }
        // In another process no manager is created, so later queryOrderResult calls throw there.
        if (inOtherProcess) {
            return;
        }
        missOrderHandler = new MissOrderManager(this.context, eventHandler);
        // Registering a handler also switches the payment manager into sandbox mode.
        PayManager.getInstance().setSandboxMode(true);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        LoginSession.getInstance().registerLoginCallback(activity, callback);
    }

    @Override
    public void initSdk(Context appContext, String appId, Map<String, String> initParams,
                        SdkInitCallback initCallback, InitCallback callback) {
        // The base call runs first because the inherited inOtherProcess flag and configInfo are
        // read right after it.
        super.initSdk(appContext, appId, initParams, initCallback, callback);
        // A secondary process only logs and stops, leaving context, appId and initTime unset.
        if (inOtherProcess) {
            LOG.d(StringDecoder.decode(
                    new byte[]{}
                    , 128), StringDecryptor.decryptString(
                    new byte[]{}
                    , 114));
            return;
        }
        //初始化信息
        LoginSession.getInstance().init(appContext, configInfo);
        // context is stored before SessionManager init and the event report, because both read
        // this field rather than the parameter.
        this.context = appContext;
        this.appId = appId;
        //初始化mask
        SessionManager.getInstance().init(context);
        //保存初始化时间，退出时用于计算使用时长
        initTime = System.currentTimeMillis();
        // Start-up event: the init timestamp plus two fixed entries, sent with the package name.
        HashMap<String, String> map = new HashMap<>();
        String timeStamp = String.valueOf(initTime);
        map.put(StringDecoder.decode(
                new byte[]{}
                , 136), timeStamp);
        map.put(StringDecoder.decode(
                new byte[]{}
                , 130), StringDecoder.decode(
                new byte[]{}
                , 44));
        map.put(StringDecryptor.decryptString(
                new byte[]{}
                , 162), StringDecoder.decode(
                new byte[]{}
                , 246));
        EventReporter.report(map, context, 1, appContext.getPackageName(), null);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback) {
        //不支持充值，返回-11
        callback.onVivoPayResult(-11, null);
    }

    @Override
    public void reportOrderComplete(final List<String> orderIds, boolean reportCompleted) {
        // Unlike queryOrderResult, a missing manager is not an error here; the call just returns.
        if (missOrderHandler == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                missOrderHandler.uploadOrders(orderIds, appId);
            }
        });
        // Joins the ids with a separator placed only between items, e.g. [a, b, c] gives a,
        // separator, b, separator, c with nothing after c; an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < orderIds.size(); i++) {
            sb.append(orderIds.get(i));
            if (i < orderIds.size() - 1) {
                sb.append(StringDecoder.decode(
                        new byte[]{}
                        , 149));
            }
        }
        // hasCachedOrder chooses which of two values the report carries; the report is skipped
        // when the joined string is empty, as for an empty list or a single empty id.
        boolean cachedOrder = missOrderHandler.hasCachedOrder(orderIds);
        if (!TextUtils.isEmpty(sb.toString())) {
            EventReporter.report(context, StringDecryptor.decryptString(
                    new byte[]{}
                    , 4), cachedOrder ? StringDecryptor.decryptString(
                    new byte[]{}
                    , 92) : StringDecryptor.decryptString(
                    new byte[]{}
                    , 68), sb.toString());
        }
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        // Always reports failure with empty strings; no request is made.
        callback.onCommunityResult(false, "", "");
    }
}
