/*
 * Connects the host app to a remote plugin service through Android service binding and routes the
 * service's results back into the SDK. startConnection may first launch a remote activity, then
 * binds after 100 ms. Each reconnect series makes up to three bind attempts and reports result 3
 * to the listener if all of them fail. Once connected, services below version 600 receive separate
 * account, pay and single-pay callback stubs, and newer ones receive one IClient stub that
 * forwards commands to CommandClient. After a disconnect, the next connection resends login state
 * and any held command instead of reporting a fresh connect. Binder callbacks post their work to
 * mainHandler.
 */
package com.vivo.unionsdk.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.sdkplugin.mask.SessionManager;
import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * 与插件客户端连接，相关操作
 *
 */
public class PluginServiceClient extends BaseServiceClient {
    /**
     * Binder proxy set in onServiceConnected and set to null in onServiceDisconnected, so
     * getRemoteService can return null between a disconnect and the next connect.
     */
    private ExecuteServiceAIDL remoteService;
    /**
     * Set only after the remote activity launch succeeds, so later attempts in the same reconnect
     * series skip the launch; cleared when the series ends in success or failure.
     */
    private boolean activityStarted = false;
    /**
     * Counts bind attempts in the current reconnect series; set back to zero on a successful bind
     * or after the third failure.
     */
    private int retryCount;
    /**
     * Fixed at construction; it selects the callback registration path and answers the
     * isVersionBelow checks.
     */
    private int serviceVersion = 0;
    private Handler mainHandler;
    /**
     * Set by a disconnect. It makes the next onServiceConnected take the restore path, and is
     * cleared at the end of that method.
     */
    private boolean needReconnect = false;
    /**
     * Holds the command from the latest sendCommand until a reconnecting onServiceConnected sends
     * it. A second sendCommand before then replaces the first.
     */
    private BaseCommand pendingCommand = null;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Runs on each new binding, including rebinding after a disconnect, so the proxy is
            // always the latest one.
            remoteService = ExecuteServiceAIDL.Stub.asInterface(service);
            try {
                //对于版本号低于600的，进行老版本的回调注册
                if (getServiceVersion() < 600) {
                    // Older services get three separate callback stubs plus the current
                    // configuration orientation, all in one registration call.
                    remoteService.registerCallBack(context.getPackageName(),
                            accountCallBack, payCallBack,
                            context.getResources().getConfiguration().orientation,
                            singlePayCallBack);
                    //同步客服端操作的屏幕方向值
                } else {
                    // Uses the same arguments as updateOrientation, so a later orientation change
                    // re-registers with only clientCode changed.
                    remoteService.registerClient(clientCallBack, context.getPackageName(), appKey,
                            clientCode, 4771);
                    //注册进程死亡通知
                    remoteService.registerProcessDeath(new Binder(), context.getPackageName());
                }

            } catch (RemoteException e) {

                // Registration failed: log the retry state, start a reconnect series, and return
                // so that neither the listener nor the restore path runs.
                String msg = StringDecoder.decodeString(new byte[]{}, 116) + activityStarted + StringDecoder.decodeString(new byte[]{}, 147) + retryCount;
                LOG.e(StringDecoder.decodeString(new byte[]{},
                        119), msg);
                PluginServiceClient.this.reconnect();
                e.printStackTrace();
                return;
            }

            String msg = StringDecoder.decodeString(new byte[]{}, 192) + needReconnect;
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 110), msg);
            // First connection: result 0 tells the listener the connection is ready.
            if (!needReconnect) {
                listener.onConnectResult(0);
            } else { //重连过程
                // Tells the server about the reconnection first, then restores login, then sends
                // the held command, in that order.
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                        new ClientReconnectRemoteCommand());
                //登录态恢复
                SessionInfo sessionInfo = SessionManager.getInstance().getSessionByPackage(context.getPackageName());
                // With no stored session for this package, there is no login state to restore and
                // only the held command, if any, is sent.
                if (sessionInfo != null) {
                    String msg1 =
                            StringDecoder.decodeString(new byte[]{}, 51) + sessionInfo.getSessionId();
                    LOG.d(StringDecoder.decodeString(new byte[]{},
                            78), msg1);
                    RestoreLoginStateCommand cmd = new RestoreLoginStateCommand();
                    cmd.setCommandPrams(sessionInfo);
                    //包含key时，将其父级SessionInfo也传给插件做登录态恢复
                    if (sessionInfo.hasKey()) {
                        SessionInfo parentSessionInfo =
                                SessionManager.getInstance().getSessionByKey(sessionInfo.getParentId());
                        // If the parent session cannot be found, restore still runs without the
                        // parent parameter.
                        if (parentSessionInfo != null) {
                            String msg2 = StringDecoder.decodeString(new byte[]{}, 240) + parentSessionInfo.getSessionId();
                            LOG.d(StringDecryptor.decryptString(new byte[]{}, 96), msg2);
                            cmd.addParentParam(parentSessionInfo);
                        }
                    }

                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                            cmd);
                }
                if (pendingCommand != null) {
                    // Cleared before sending, so the held command goes out once even if another
                    // connect follows.
                    BaseCommand command = pendingCommand;
                    pendingCommand = null;
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                            command);
                }
            }
            // Reached on both the first-connect and the reconnect path.
            needReconnect = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            String msg = StringDecryptor.decryptString(new byte[]{}, 133) + name;
            LOG.i(StringDecoder.decodeString(new byte[]{}, 16), msg);
            // Dropping the proxy and marking needReconnect means the next bind restores state.
            // Pending payments are checked right away, without waiting for a reconnect.
            remoteService = null;
            //断开需要重连
            needReconnect = true;
            SdkController.getInstance().checkPendingPayments();
        }

    };

    //客户端回调
    private IClient clientCallBack = new IClient.Stub() {
        @Override
        public void doCommandCallback(int cmdType, String msg) {
            // Every command from newer services enters CommandClient through this single entry
            // point.
            CommandClient.getInstance().onReceiveServerCommand(cmdType, msg, true);
        }
    };

    /**
     * 账号相关回调
     */
    private IAccountCallBack accountCallBack = new IAccountCallBack.Stub() {

        @Override
        public void loginResult(String openId, String userName, String loginId) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 24),
                    StringDecoder.decodeString(new byte[]{},
                            186));
            // Builds the session from the callback arguments; loginId is stored as the token.
            final SessionInfo sessionInfo = new SessionInfo();
            sessionInfo.setOpenId(openId);
            sessionInfo.setUsername(userName);
            sessionInfo.setToken(loginId);
            // Binder callbacks arrive off the main thread. Posting runs both steps on the main
            // looper, and registering the session first means it already exists when onLogin runs.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    //注册插件端session
                    SessionManager.getInstance().register(context.getPackageName(), sessionInfo, null);
                    SdkController.getInstance().onLogin(sessionInfo);
                }
            });
        }

        @Override
        public void loginCancel() {
            LOG.i(StringDecoder.decodeString(new byte[]{},
                    230), StringDecoder.decodeString(new byte[]{}, 13));
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // loginCancel and updateCancel both end in onSessionInvalid, each with its own
                    // message.
                    SdkController.getInstance().onSessionInvalid(StringDecryptor.decryptString(new byte[]{}, 55));
                }
            });
        }

        @Override
        public void updateCancel() {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 40),
                    StringDecoder.decodeString(new byte[]{},
                            57));
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SdkController.getInstance().onSessionInvalid(StringDecoder.decodeString(new byte[]{}, 249));
                }
            });
        }
    };

    /**
     * 支付相关的回调
     */
    private IPayAndRechargeCallBack payCallBack = new IPayAndRechargeCallBack.Stub() {
        @Override
        public void payResult(final String originalString, final boolean result, final String string, final String transNo, final String amount) {
            String msg = StringDecoder.decodeString(new byte[]{}, 190)
                    + originalString + StringDecoder.decodeString(new byte[]{}, 241) + string;
            LOG.i(StringDecoder.decodeString(new byte[]{}, 109), msg);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only originalString becomes the transaction number; the transNo and amount
                    // arguments are not read.
                    OrderResultInfo resultinfo = new OrderResultInfo.Builder()
                            .transNo(originalString).build();
                    // Three outcomes: success; a failure whose string equals the fixed value, sent
                    // to callOnPayFailed; any other failure, sent with the string as its result
                    // code.
                    if (result) {
                        SdkController.getInstance().callOnPayResult(resultinfo, false);
                    } else if (StringDecryptor.decryptString(new byte[]{}, 2).equals(string)) {
                        SdkController.getInstance().callOnPayFailed(resultinfo, false, false);
                    } else {
                        SdkController.getInstance().callOnPayResultCode(resultinfo, string, false);
                    }
                }
            });

        }

        @Override
        public void rechargeResult(final String s1, final boolean result, final String msge, String s4, String s5) {
            String msg = StringDecryptor.decryptString(new byte[]{}, 224) + msge;
            LOG.i(StringDecoder.decodeString(new byte[]{}, 74), msg);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Recharge results follow the same three-way mapping as payResult, using s1 as
                    // the transaction number and msge as the code.
                    OrderResultInfo resultinfo = new OrderResultInfo.Builder().transNo(s1).build();
                    if (result) {
                        SdkController.getInstance().callOnPayResult(resultinfo, false);
                    } else if (StringDecoder.decodeString(new byte[]{}, 83).equals(msge)) {
                        SdkController.getInstance().callOnPayFailed(resultinfo, false, false);
                    } else {
                        SdkController.getInstance().callOnPayResultCode(resultinfo, msge, false);
                    }
                }
            });
        }
    };

    /**
     * 单机游戏相关回调
     */
    private ISinglePayCallBack singlePayCallBack = new ISinglePayCallBack.Stub() {


        @Override
        public void payResult(final String transNo, final boolean result, final String message,
                              String s4, String s5) {
            String msg = StringDecryptor.decryptString(new byte[]{}, 20)
                    + transNo + StringDecryptor.decryptString(new byte[]{}, 173) + message;
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 51), msg);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Single-pay results follow the same mapping, with message as the code.
                    OrderResultInfo resultinfo = new OrderResultInfo.Builder().transNo(transNo).build();
                    if (result) {
                        SdkController.getInstance().callOnPayResult(resultinfo, false);
                    } else if (StringDecryptor.decryptString(new byte[]{}, 119).equals(message)) {
                        SdkController.getInstance().callOnPayFailed(resultinfo, false, false);
                    } else {
                        SdkController.getInstance().callOnPayResultCode(resultinfo, message, false);
                    }
                }
            });
        }
    };

    /**
     * serviceVersion must be known before any binding, because onServiceConnected reads it to pick
     * the registration path.
     */
    public PluginServiceClient(Context context, String appkey, int orientation, int serviceVersion,
                               ConnectionListener listener) {
        super(context, appkey, orientation, listener);
        this.serviceVersion = serviceVersion;
        // Built on the context's main looper, so every posted callback runs on the main thread
        // whatever thread created the client.
        mainHandler = new Handler(context.getMainLooper());
    }

    public int getServiceVersion() {
        return serviceVersion;
    }

    /**
     * 版本号是否低于620
     */
    public boolean isVersionBelow620() {
        // For example, 610 is below 620 but not below 600, so it uses the registerClient path.
        return serviceVersion < 620;
    }

    /**
     * 版本号是否低于600
     */
    public boolean isVersionBelow600() {
        return serviceVersion < 600;
    }

    public ExecuteServiceAIDL getRemoteService() {
        return remoteService;
    }

    /**
     * 绑定服务
     */
    private boolean bindRemoteService() {
        // The explicit component plus BIND_AUTO_CREATE starts the service if needed. The return
        // value only shows that binding was accepted; the proxy arrives later in
        // onServiceConnected.
        Intent intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 7));
        intent.setPackage(StringDecoder.decodeString(new byte[]{}, 69));
        intent.setComponent(new ComponentName(
                StringDecryptor.decryptString(new byte[]{}, 24),
                StringDecryptor.decryptString(new byte[]{}, 218)));
        return context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 启动远端Activity
     */
    private void startRemoteActivity() {

        // A failed launch, such as a missing activity, is only logged and leaves activityStarted
        // false, so the next reconnect tries again.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecryptor.decryptString(new byte[]{}, 34),
                    StringDecoder.decodeString(new byte[]{}, 51)));
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            activityStarted = true;
        } catch (Exception e) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 104),
                    StringDecryptor.decryptString(new byte[]{}, 231));
        }
    }

    /**
     * 重连执行
     */
    private void reconnect() {
        // Trace from zero: attempt 1 fails, so retryCount is 1 and it recurses; attempt 2 fails,
        // so it is 2 and it recurses; attempt 3 fails, so it is 3, not below 3, and the series
        // reports 3. The recursion is synchronous, with no delay between attempts.
        if (activityStarted == false) {
            startRemoteActivity();
        }
        retryCount++;
        // Success only means the bind was accepted; connection status is reported later by
        // onServiceConnected.
        if (bindRemoteService()) {
            activityStarted = false;
            retryCount = 0;
        } else if (retryCount < 3) {
            reconnect();
        } else {
            activityStarted = false;
            retryCount = 0;
            if (listener != null) {
                listener.onConnectResult(3);
            }
        }
    }

    /**
     * Holds the command and rebinds. onServiceConnected sends the held command only when
     * needReconnect is set.
     */
    public void sendCommand(BaseCommand cmd) {
        String msg = StringDecryptor.decryptString(new byte[]{}, 175) + cmd;
        LOG.i(StringDecoder.decodeString(new byte[]{}, 27), msg);
        pendingCommand = cmd;
        reconnect();
    }


    /**
     * 游戏方向发生改变，同步信息
     */
    public void updateOrientation(int orientation) {
        try {
            // clientCode is updated before the call, so any later registration uses the new
            // orientation too. Failures are logged but start no reconnect.
            clientCode = orientation;
            remoteService.registerClient(clientCallBack, context.getPackageName(), appKey,
                    clientCode, 4771);
        } catch (Exception e) {
            String msg = StringDecoder.decodeString(new byte[]{}, 220) + e;
            LOG.e(StringDecoder.decodeString(new byte[]{}, 79), msg);

        }
    }

    @Override
    public void startConnection() {
        //设置日志前缀
        LOG.init(LOG.LopPrefix.SDKTOAPK);
        // The remote activity is launched up front only when the device check in Helpers returns
        // false; otherwise binding is tried directly.
        if (!Helpers.isVivoMobile()) {
            startRemoteActivity();
        }
        //100毫秒后绑定服务，失败则重连
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isBind = bindRemoteService();
                String logMsg = StringDecryptor.decryptString(new byte[]{}, 93) + getServiceVersion()
                        + StringDecoder.decodeString(new byte[]{}, 230) + isBind;
                LOG.i(StringDecoder.decodeString(new byte[]{}, 21), logMsg);
                if (!isBind) {
                    // A failed first bind starts a reconnect series only while fewer than three
                    // attempts are counted.
                    if (retryCount < 3) {
                        reconnect();
                    }
                }
            }
        }, 100);
    }
}
