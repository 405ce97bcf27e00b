/*
 * Acts as the one process-wide controller between a game's public calls and a connected service.
 * Entry points such as login, pay, recharge, sign-pay, exit and real-name queries are posted to a
 * main-looper Handler, checked against the ConnectionManager state, and turned into commands sent
 * through CommandClient. When the connection is not ready, a request is parked in the pending*
 * fields under a pendingAction code while a progress dialog shows, and onConnectionReady replays
 * it. Results come back through the on* and call* methods, which look up the callback saved
 * earlier (by transaction number, agreement number or extra key, or from a single-slot field) and
 * drop it after one delivery. init2 must run first, because it sets the context, handler, session
 * and assistManager that the other methods use.
 */
package com.vivo.unionsdk.auth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import com.vivo.unionsdk.PrefsHelper;
import com.vivo.unionsdk.LaunchHelper;
import com.vivo.unionsdk.SdkConstants;
import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.connect.BaseServiceClient;
import com.vivo.unionsdk.connect.ConnectionManager;
import com.vivo.unionsdk.connect.PluginServiceClient;
import com.vivo.unionsdk.activitystate.ActivityStateListener;
import com.vivo.unionsdk.activitystate.ActivityStateManager;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.sdkplugin.callback.CommandListener;
import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.sdkplugin.mask.PhoneMasker;
import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.sdkplugin.mask.SessionManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import guard.text.codec.runtime.impl.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * Holds all SDK-side state in one object. Most fields are read and written inside Runnables on the
 * main-thread handler. register, registerMissOrderEventHandler and setSecretaryHandler touch the
 * same fields directly on the caller's thread.
 */
public class SdkController {
    /**
     * Created lazily by getInstance under the class lock and never replaced afterwards.
     */
    private static SdkController instance;
    /**
     * Source of the transaction numbers that startRecharge uses as payCallbacks keys; it starts at
     * 0 and only ever increases.
     */
    private static int transNoCounter;

    /**
     * One-shot receiver of real-name results; notifyRealNameStatus calls it and then clears it,
     * and onRealNameResult does nothing while it is null.
     */
    private FillRealNameCallback realNameCallback;
    private Context context;
    private Handler handler;
    private ConnectionManager session;
    private String packageName;
    /**
     * Created on first use in addAccountCallback; as a set, adding the same callback twice
     * registers it once, and notifyLoginResult notifies every member.
     */
    private HashSet<VivoAccountCallback> accountCallbacks;
    /**
     * Copied from VivoConfigInfo in init2 and used as a switch: 0 and 1 drive launchHelper, 0 and
     * 2 make requestLogout only end the assist session, 1 fills pay info from the stored session,
     * and 2 copies extUid into uid.
     */
    private int appType;
    private VivoExitCallback exitCallback;
    private VivoCommunityCallback communityCallback;
    private VivoRealNameInfoCallback realNameInfoCallback;
    /**
     * Created in init2 and consulted before pay, sign-pay, secretary and vibrate commands; any of
     * its checks can veto a request before a command is sent.
     */
    private PayLauncher assistManager;
    /**
     * Two-element x/y pair, loaded lazily from PrefsHelper on the first show or set through
     * setAssistViewPosition.
     */
    private int[] assistViewPosition;
    private LaunchHelper launchHelper;
    /**
     * Together with pendingActivity and pendingPayCallback this holds a deferred pay request until
     * onConnectionReady replays it.
     */
    private VivoPayInfo pendingPayInfo;
    private ProgressDialog progressDialog;
    /**
     * Counts assist-view refreshes triggered from checkPendingPayments; nothing here resets it, so
     * at most five such refreshes happen in the life of the instance.
     */
    private int logoutRetryCount;
    /**
     * Shared by every kind of deferred request, so a second deferred request overwrites the
     * activity of the first.
     */
    private Activity pendingActivity;
    private VivoRechargeInfo pendingRechargeInfo;
    private VivoPayCallback pendingPayCallback;
    private SignPayInfo pendingSignPayInfo;
    /**
     * Read only when pendingAction is 2, where it is passed back to startPayWithMode.
     */
    private int pendingPayMode;
    private SignPayResultCallback pendingSignPayCallback;
    private String pendingLoginAccount;
    private String pendingLoginUid;
    private CommandListener commandListener;
    /**
     * Set true at the end of initMissOrderHandler and false when the new pay API is missing;
     * checkMissOrders and reportOrderIds refuse to run while it is false.
     */
    private boolean missOrderReady;
    private String pendingLoginSession;
    private String pendingLoginExtra;
    private MissOrderManager missOrderHandler;
    private MissOrderEventHandler missOrderEventHandler;
    private VibrateStatusCallback vibrateStatusCallback;
    private SecretaryHandler secretaryHandler;
    /**
     * Set by sendCommandWithPayCallback and used by notifyPendingPay; clearPendingCommandListener
     * empties it.
     */
    private PayInfoCallback pendingCommandListener;
    /**
     * Read by updateAssistViewWith: while false, a logged-out user on a newer client would still
     * get no assist view.
     */
    private boolean initialized = true;
    private boolean selfCheck = true;
    /**
     * Built once in onConnectionReady; its job is to hide the assist view when the runtime shuts
     * down.
     */
    private Thread shutdownHook = null;
    /**
     * Pending pay callbacks keyed by transaction number or callback key; each result removes its
     * entry, and checkPendingPayments fails and clears everything still left.
     */
    private HashMap<String, VivoPayCallback> payCallbacks = new HashMap<String, VivoPayCallback>();
    /**
     * Pending sign-pay callbacks keyed by CP agreement number; onSignPayResult removes the entry
     * it delivers to.
     */
    private HashMap<String, SignPayResultCallback> signPayCallbacks = new HashMap<String, SignPayResultCallback>();
    /**
     * Callbacks of callVivoUnion keyed by their extra string; a second call with the same extra
     * replaces the first callback.
     */
    private Map<String, VivoCallback> callbacks = new HashMap<String, VivoCallback>();
    /**
     * Code of the one deferred request: -1 none, 0 login, 1 pay, 2 pay with mode, 3 recharge, 4
     * register, 5 sign-pay, 6 miss-order setup. Only one can wait at a time, so a newer deferred
     * request replaces an older one.
     */
    private int pendingAction = -1;
    /**
     * Set by registerSecretary; onSecretaryMessageCount ignores counts until it is true.
     */
    private boolean secretaryRegistered = false;

    /**
     * Watches package broadcasts and, for one package and two actions, schedules refreshTask so
     * the connection is restarted after that package changes.
     */
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String packageName = null;
            if (intent.getData() != null) {
                // For package broadcasts the data URI's scheme-specific part is the package name.
                packageName = intent.getData().getSchemeSpecificPart();
            }
            String log = StringDecoder.decryptString(new byte[]{}, 77) + action + ResourceStringDecoder.decode(new byte[]{}, 7) + packageName;
            LOG.i(StringDecoder.decryptString(new byte[]{}, 109), log);
            // Drops broadcasts about any other package; when the intent has no data, packageName
            // stays null and equals returns false, so those are dropped too.
            if (!ResourceStringDecoder.decode(new byte[]{}, 120).equals(packageName)) {
                return;
            }
            if (ResourceStringDecoder.decode(new byte[]{}, 37).equals(action)) {
                // Removing before posting debounces: several broadcasts within 500 ms lead to a
                // single refresh 500 ms after the last one.
                handler.removeCallbacks(refreshTask);
                handler.postDelayed(refreshTask, 500);
            } else if (StringDecoder.decryptString(new byte[]{}, 85).equals(action)) {
                handler.removeCallbacks(refreshTask);
                handler.postDelayed(refreshTask, 500);
            }
        }
    };
    /**
     * Restarts the connection and then ends the assist manager's current session, if one exists.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            session.start();
            if (assistManager != null) {
                assistManager.finishSession();
            }
        }
    };

    /**
     * Registered on the application context stored by init2, so it must run after the context is
     * set.
     */
    private void initPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("");
        intentFilter.addAction("");
        // An intent that carries data matches only a filter naming its data scheme, so without
        // this line the receiver would never fire for these broadcasts.
        intentFilter.addDataScheme(ResourceStringDecoder.decode(new byte[]{}, 234));
        context.registerReceiver(packageReceiver, intentFilter);
    }

    /**
     * Private so that getInstance is the only way to obtain the controller.
     */
    private SdkController() {

    }

    /**
     * Synchronized so that two threads calling at the same time before creation still get one
     * shared instance.
     */
    public static synchronized SdkController getInstance() {
        if (instance == null) {
            instance = new SdkController();
        }

        return instance;
    }

    /**
     * Returns the current value and then increments it, so the first call returns 0, the next 1,
     * and so on.
     */
    public static int nextTransNo() {
        return transNoCounter++;
    }

    /**
     * Reports a single fixed-parameter event; the pay paths call it once a pay request has passed
     * the assistManager checks.
     */
    private void sendStatusBroadcast() {
        String[] params = {StringDecoder.decryptString(new byte[]{}, 55)};
        EventReporter.report(context, StringDecoder.decryptString(new byte[]{}, 211), params);
    }

    /**
     * Tells the server side about the handler, then builds MissOrderManager with the stored event
     * handler; missOrderReady is set last so the guards in checkMissOrders see a built manager.
     */
    private void initMissOrderHandler() {
        MissOrderHandlerCommand command = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        missOrderHandler = new MissOrderManager(context, missOrderEventHandler);
        missOrderReady = true;
    }

    /**
     * Sends the registration command and marks the secretary as registered, which
     * onSecretaryMessageCount requires.
     */
    private void registerSecretary() {
        RegisterSecretaryCommand command = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        secretaryRegistered = true;
    }

    /**
     * 监听activity的生命周期回调
     */
    private void registerStateListeners() {
        // Maps activity state changes onto assist-view and launchHelper calls: state 4 shows the
        // view, states 5 and 7 hide it, and state 6 leads to a delayed logout request; other
        // states are ignored.
        ActivityStateManager.getInstance().addListener(new ActivityStateListener() {
            @Override
            public void onStateChanged(int state) {
                switch (state) {
                    case 4:
                        // For appType 0 or 1, a leftover exited flag from state 6 is cleared when
                        // state 4 arrives again.
                        if (appType == 0 || appType == 1) {
                            if (launchHelper.hasExited()) {
                                launchHelper.clearExited();
                            }
                        }
                        updateAssistViewWith(StringDecoder.decryptString(new byte[]{}, 244));
                        if (appType == 0) {
                            launchHelper.onResumed();
                        }
                        break;
                    case 5:
                        // State 5 hides after 200 ms while state 7 hides at once; hideAssistViewAt
                        // itself skips the hide if the state is back to 4.
                        hideAssistViewAt(200L, StringDecoder.decryptString(new byte[]{}, 81));
                        if (appType == 0) {
                            launchHelper.onPaused();
                        }
                        break;
                    case 6:
                        // The state is read again after 200 ms, so a brief pass through state 6
                        // that moves on within that time does not log out.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (ActivityStateManager.getInstance().getState() == 6) {
                                    // Reason 20001 marks this path, apart from 20000 sent after
                                    // exit confirmation and 20002 from reportLogoutSuccess.
                                    requestLogout(20001);
                                    if (appType == 0 || appType == 1) {
                                        if (!launchHelper.hasExited()) {
                                            launchHelper.markExited();
                                        }
                                    }
                                }
                            }
                        }, 200);
                        break;
                    case 7:
                        hideAssistViewAt(0L, StringDecoder.decryptString(new byte[]{}, 173));
                        if (appType == 0) {
                            launchHelper.onPaused();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Forwards configuration changes to the server only while the connection is in state 0;
        // checkServiceStatusWith throws if the context has been cleared.
        context.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (checkServiceStatusWith(false)) {
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), new ConfigurationChangedCommand());
                }
            }

            @Override
            public void onLowMemory() {

            }
        });
    }

    /**
     * Fails every outstanding pay callback with code -100, empties the map, and for a plugin
     * client at version 620 or above with an activity in front, refreshes the assist view up to
     * five times in total.
     */
    public void checkPendingPayments() {
        boolean isForeground = ActivityStateManager.getInstance().getCurrentActivity() != null;
        String log = ResourceStringDecoder.decode(new byte[]{}, 13) + isForeground;
        LOG.i(StringDecoder.decryptString(new byte[]{}, 137), log);
        try {
            Iterator<Map.Entry<String, VivoPayCallback>> iterator = payCallbacks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, VivoPayCallback> entry = iterator.next();
                String transNo = entry.getKey();
                VivoPayCallback callback = entry.getValue();
                // Only the transaction number is carried in the result; notifyPayResult skips
                // entries whose callback is null.
                notifyPayResult(-100, new OrderResultInfo.Builder().transNo(transNo).build(), callback);
            }
            // Clearing after the loop is what drops the entries; if a callback throws, the catch
            // below is reached first and the remaining entries stay in the map.
            payCallbacks.clear();
            BaseServiceClient client = session.getConnection();
            // The refresh needs all three: a plugin client, a foreground activity and a client
            // version not below 620.
            if (client instanceof PluginServiceClient && isForeground
                    && !((PluginServiceClient) client).isVersionBelow620()) {
                if (logoutRetryCount < 5) {
                    logoutRetryCount++;
                    LOG.d(StringDecoder.decryptString(new byte[]{}, 59),
                            StringDecoder.decryptString(new byte[]{}, 236));
                    updateAssistViewWith(ResourceStringDecoder.decode(new byte[]{}, 229));
                }
            }
        } catch (Exception e) {
            String content = StringDecoder.decryptString(new byte[]{}, 66) + e;
            LOG.e(ResourceStringDecoder.decode(new byte[]{}, 236), content);
        }
    }

    /**
     * After this, the methods that test context return early, and checkServiceStatusWith throws
     * IllegalArgumentException.
     */
    public void clearContext() {
        this.context = null;
    }

    /**
     * Read by the static getAppType when the asking context belongs to this package.
     */
    private int getLocalAppType() {
        return this.appType;
    }

    /**
     * Plain pay goes through payBySdk, so a missing CP order number fails with -1 before any
     * connection check.
     */
    public void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        payBySdk(activity, payInfo, callback);
    }

    /**
     * Starts a recharge: when ready, assigns a fresh transaction number, stores the callback under
     * it, and sends jump code 13; otherwise defers as pendingAction 3.
     */
    public void startRecharge(final Activity activity, final VivoRechargeInfo rechargeInfo,
                              final VivoPayCallback callback) {
        // A null activity is ignored silently and the callback is never called.
        if (activity == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isReady()) {
                    pendingAction = -1;
                    // The transaction number is written into the recharge info before toMapParams,
                    // so the sent params and the payCallbacks key agree.
                    rechargeInfo.setTransNo(String.valueOf(nextTransNo()));

                    Map<String, String> params = rechargeInfo.toMapParams();

                    payCallbacks.put(rechargeInfo.getTransNo(), callback);

                    params.put(StringDecoder.decryptString(new byte[]{}, 52), String.valueOf(true));

                    // Below version 622 the recharge fails at once: for version 621 the callback
                    // gets -1 and its entry is removed, and nothing is sent.
                    int version = Helpers.getAppVersionCode(activity, ResourceStringDecoder.decode(new byte[]{}, 224));
                    if (version < 622) {
                        String orderNumber = rechargeInfo.getTransNo();
                        OrderResultInfo result = new OrderResultInfo.Builder().transNo(orderNumber).build();
                        VivoPayCallback payCallback = payCallbacks.get(orderNumber);
                        notifyPayResult(-1, result, payCallback);
                        payCallbacks.remove(orderNumber);
                        return;
                    }

                    JumpCommand command = new JumpCommand(activity, 13, params);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                } else {
                    // Replayed by onConnectionReady case 3, which calls startRecharge again with
                    // these same fields.
                    pendingAction = 3;
                    pendingActivity = activity;
                    pendingRechargeInfo = rechargeInfo;
                    pendingPayCallback = callback;
                    showProgressDialog(activity);
                }
            }
        });
    }

    /**
     * A null jump type or missing context is logged and ignored; only FORUM and SECRETARY do
     * anything.
     */
    public void jump(VivoConstants.JumpType jumpType) {
        if (jumpType == null) {
            LOG.e(ResourceStringDecoder.decode(new byte[]{}, 37),
                    ResourceStringDecoder.decode(new byte[]{}, 255));
            return;
        }
        if (context == null) {
            LOG.e(StringDecoder.decryptString(new byte[]{}, 67),
                    ResourceStringDecoder.decode(new byte[]{}, 215));
            return;
        }

        switch (jumpType) {
            case FORUM:
                openForum();
                break;
            case SECRETARY:
                showSecretary();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the forum route from login state and launcher version. Online at 1540 or above sends
     * an indirect command; online from 600 to 1539 jumps to a URL; offline at 1500 or above uses
     * jump code 2; everything else, such as online at 599 or offline at 1499, opens a client
     * activity.
     */
    private void openForum() {
        int launcherVersion = Helpers.getAppVersionCode(context, StringDecoder.decryptString(new byte[]{}, 62));
        boolean isOnline = SessionManager.getInstance().getSessionByPackage(packageName) != null;
        if (isOnline && launcherVersion >= 600) {
            if (launcherVersion >= 1540) {
                JumpIndirectCommand command = new JumpIndirectCommand();
                command.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(packageName, command);
            } else {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(StringDecoder.decryptString(new byte[]{}, 7), StringDecoder.decryptString(new byte[]{}, 159));
                params.put(StringDecoder.decryptString(new byte[]{}, 147),
                        StringDecoder.decryptString(new byte[]{}, 105));
                // The URL comes from a template in which a placeholder is replaced by this app's
                // package name.
                String url = StringDecoder.decryptString(new byte[]{}, 42).replace(
                        ResourceStringDecoder.decode(new byte[]{}, 210), packageName);
                JumpUtils.jumpTo(getTopActivity(), url, packageName, params);
            }
        } else if (!isOnline && launcherVersion >= 1500) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(ResourceStringDecoder.decode(new byte[]{}, 9), String.valueOf(true));
            JumpUtils.jumpTo(getTopActivity(), 2, packageName, params);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(StringDecoder.decryptString(new byte[]{}, 7), String.valueOf(26));
            params.put(ResourceStringDecoder.decode(new byte[]{}, 129),
                    String.valueOf(true));
            JumpUtils.jumpToClientActivity(getTopActivity(), StringDecoder.decryptString(new byte[]{}, 108),
                    context.getPackageName(), params);
        }
    }

    /**
     * 打开秘书界面
     */
    public void showSecretary() {
        // Sends the secretary command only when the connection is in state 0 and the assist
        // manager reports withhold ability; otherwise it does nothing.
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (checkServiceStatusWith(false)) {
                    if (!assistManager.hasWithholdAbility()) {
                        return;
                    }
                    ShowSecretaryCommand command = new ShowSecretaryCommand();
                    CommandClient.getInstance().sendCommandToServer(packageName, command);
                }
            }
        });
    }

    /**
     * Exit confirmation: for a non-plugin client or a plugin client below 600 the callback is
     * confirmed at once; otherwise jump code 31 is sent and the reply arrives through
     * onExitConfirmed or onExitCancel.
     */
    public void exit(final Activity activity, final VivoExitCallback callback) {
        if (activity == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {

                // Single slot: a second exit call before the reply replaces the first callback,
                // which then never hears back.
                exitCallback = callback;

                BaseServiceClient client = session.getConnection();
                if (client instanceof PluginServiceClient) {
                    if (((PluginServiceClient) client).isVersionBelow600()) {
                        exitCallback.onExitConfirm();
                        exitCallback = null;
                    } else {
                        JumpCommand command = new JumpCommand(activity, 31, null);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(),
                                command);
                    }
                } else {
                    exitCallback.onExitConfirm();
                    exitCallback = null;
                }
            }
        });
    }

    /**
     * 请求登出
     *
     * @param reason 登出原因
     */
    public void requestLogout(int reason) {
        // For appType 0 or 2 no logout command is ever sent; only the assist session is ended.
        if (appType == 0 || appType == 2) {
            if (assistManager != null) {
                assistManager.finishSession();
            }
            return;
        }

        if (context == null) {
            return;
        }

        boolean isOnline = SessionManager.getInstance().getSessionByPackage(context.getPackageName()) != null;
        String log = StringDecoder.decryptString(new byte[]{}, 121) + reason + StringDecoder.decryptString(new byte[]{}, 160) + isOnline;
        LOG.i(ResourceStringDecoder.decode(new byte[]{}, 233), log);
        int version = Helpers.getAppVersionCode(context, StringDecoder.decryptString(new byte[]{}, 135));
        // Skips the command when the client is older than 1500 and no session exists: version 1400
        // offline returns here, version 1400 online still sends.
        if (1500 > version && !isOnline) {
            return;
        }
        ClientRequestLogoutCommand command = new ClientRequestLogoutCommand();
        command.setCommandParams(reason);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
    }

    /**
     * 当前前台的activity
     */
    public Activity getTopActivity() {
        // Returns null when no activity is currently tracked; callers such as updateAssistViewWith
        // handle that case.
        return ActivityStateManager.getInstance().getCurrentActivity();
    }

    /**
     * Called when a connection attempt ends. On success it sets up the command channel, sends
     * launch, reconnect and restore-login commands, resumes the assist manager, reports the
     * launch, registers a shutdown hook, shows the assist view and replays any deferred request.
     */
    public void onConnectionReady(int resultCode) {
        if (this.context != null) {
            String log = ResourceStringDecoder.decode(new byte[]{}, 171) + resultCode
                    + StringDecoder.decryptString(new byte[]{}, 226) + session.getConnection()
                    + StringDecoder.decryptString(new byte[]{}, 9)
                    + getAppType(context, context.getPackageName())
                    + ResourceStringDecoder.decode(new byte[]{}, 53) + "4771"
                    + ResourceStringDecoder.decode(new byte[]{}, 192) + StringDecoder.decryptString(new byte[]{}, 88)
                    + ResourceStringDecoder.decode(new byte[]{}, 218) + context.getPackageName();
            LOG.i(StringDecoder.decryptString(new byte[]{}, 45), log);
        }
        // While the initializer is disabled the result code is handed over as a channel value and
        // nothing else runs, including the replay of deferred requests.
        if (!SdkInitializer.getInstance().isEnabled()) {
            LOG.i(StringDecoder.decryptString(new byte[]{}, 130), StringDecoder.decryptString(new byte[]{}, 202));
            SdkInitializer.getInstance().setChannel(resultCode);
            return;
        }

        // Any non-zero result leaves pendingAction untouched, so the deferred request waits for a
        // later successful connection.
        if (resultCode != 0) {
            return;
        }

        if (this.context == null) {
            return;
        }

        // SessionManager and CommandClient must be initialized and bound to the current connection
        // before the first sendCommandToServer below.
        SessionManager.getInstance().init(context);
        CommandClient.getInstance().init(context);
        CommandClient.getInstance().onInvokerChanged(session.getConnection());

        // Launch is sent before reconnect and before restore-login, so the server knows the client
        // before it is told about an existing session.
        ClientLaunchCommand launchCommand = new ClientLaunchCommand();
        launchCommand.setParams(ChannelInfoManager.getInstance().getChannelInfo(), Helpers.formatPackageVersion(context));
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), launchCommand);

        ClientReconnectRemoteCommand reconnectCommand = new ClientReconnectRemoteCommand();

        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), reconnectCommand);

        SessionInfo sessionInfo = SessionManager.getInstance().getSessionByPackage(context.getPackageName());
        if (sessionInfo != null) {
            String log1 = ResourceStringDecoder.decode(new byte[]{}, 233) + sessionInfo.getOpenId();
            LOG.d(StringDecoder.decryptString(new byte[]{}, 221), log1);
            RestoreLoginStateCommand command = new RestoreLoginStateCommand();
            command.setCommandPrams(sessionInfo);
            // 恢复登录状态时找到对应指令的父session并携带到指令中
            if (sessionInfo.hasKey()) {
                // The parent is looked up by the child's parent id; if none is stored, the command
                // goes without it.
                SessionInfo parent = SessionManager.getInstance().getSessionByKey(sessionInfo.getParentId());
                if (parent != null) {
                    String log2 = ResourceStringDecoder.decode(new byte[]{}, 170) + parent.getOpenId();
                    LOG.d(StringDecoder.decryptString(new byte[]{}, 75), log2);
                    command.addParentParam(parent);
                }
            }
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        }

        // Resumes the assist manager on every successful connection.
        assistManager.onResumed();

        EventReporter.reportLaunch(context);

        if (appType == 0 || appType == 1) {
            launchHelper.onConnected();
        }

        // The hook thread is built once, but addShutdownHook runs on every successful connection;
        // Runtime throws IllegalArgumentException when the same hook is added again, which the
        // catch logs.
        if (shutdownHook == null) {
            shutdownHook = ThreadUtils.sThreadFactory.newThread(new Runnable() {
                @Override
                public void run() {
                    LOG.i(ResourceStringDecoder.decode(new byte[]{}, 116),
                            StringDecoder.decryptString(new byte[]{}, 24));
                    hideAssistViewWith(packageName, 0L, ResourceStringDecoder.decode(new byte[]{}, 132));
                }
            });
        }
        try {
            Runtime.getRuntime().addShutdownHook(shutdownHook);
        } catch (Exception e) {
            LOG.e(StringDecoder.decryptString(new byte[]{}, 101), StringDecoder.decryptString(new byte[]{}, 150), e);
        }

        updateAssistViewWith(StringDecoder.decryptString(new byte[]{}, 127));

        // 连接就绪后继续执行之前挂起的操作
        switch (pendingAction) {
            // Each case dismisses the progress dialog first, then replays the request only if its
            // required fields are still present.
            case 0:
                dismissProgressDialog(pendingActivity);
                if (pendingActivity != null) {
                    login(pendingActivity);
                }
                break;
            case 1:
                dismissProgressDialog(pendingActivity);
                if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
                    // startPay posts a Runnable that captured these values as finals, so clearing
                    // the fields right after the call does not affect the replay.
                    startPay(pendingActivity, pendingPayInfo, pendingPayCallback);
                    pendingActivity = null;
                    pendingPayInfo = null;
                    pendingPayCallback = null;
                }
                break;
            case 2:
                dismissProgressDialog(pendingActivity);
                if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
                    // Unlike cases 1 and 5, the pending fields are left set here; the readiness
                    // check inside the replay resets pendingAction to -1.
                    startPayWithMode(pendingActivity, pendingPayInfo, pendingPayCallback, pendingPayMode);
                }
                break;
            case 3:
                dismissProgressDialog(pendingActivity);
                if (pendingActivity != null && pendingRechargeInfo != null && pendingPayCallback != null) {
                    startRecharge(pendingActivity, pendingRechargeInfo, pendingPayCallback);
                }
                break;
            case 4:
                dismissProgressDialog(pendingActivity);
                if (pendingActivity != null && pendingLoginAccount != null) {
                    register(pendingActivity, pendingLoginAccount, pendingLoginUid, pendingLoginSession,
                            pendingLoginExtra);
                }
                break;
            case 5:
                dismissProgressDialog(pendingActivity);
                if (pendingActivity != null && pendingSignPayInfo != null && pendingSignPayCallback != null) {
                    startSignPay(pendingActivity, pendingSignPayInfo, pendingSignPayCallback);
                    pendingActivity = null;
                    pendingSignPayInfo = null;
                    pendingSignPayCallback = null;
                }
                break;
            case 6:
                // The connection result was 0 at this point, so the miss-order handler is created
                // directly without another readiness check.
                initMissOrderHandler();
                break;
            default:
                break;
        }
    }

    /**
     * Posts a miss-order query to the handler and reports an event at once. Before setup it only
     * logs; a ready flag without a handler throws RuntimeException.
     */
    public void checkMissOrders(String extra) {
        if (!missOrderReady) {
            LOG.e(ResourceStringDecoder.decode(new byte[]{}, 252),
                    ResourceStringDecoder.decode(new byte[]{}, 5));
            return;
        }
        if (missOrderHandler == null) {
            throw new RuntimeException(ResourceStringDecoder.decode(new byte[]{}, 106));
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                missOrderHandler.queryMissOrders();
            }
        });
        String[] values = {};
        EventReporter.report(context, ResourceStringDecoder.decode(new byte[]{}, 79), values);
    }

    /**
     * Returns null before init2 has created the session.
     */
    public BaseServiceClient getConnection() {
        ConnectionManager manager = session;
        return manager == null ? null : manager.getConnection();
    }

    /**
     * Reads the account id kept in SettingsStore for the stored context.
     */
    public String getAccountId() {
        return SettingsStore.getInstance(context).getAccountId();
    }

    /**
     * State 0 is the one state checkServiceStatusWith treats as ready, so no restart happens then;
     * before init2 the call does nothing.
     */
    public void reconnect() {
        ConnectionManager manager = session;
        if (manager != null) {
            if (manager.getState() == 0) {
                LOG.d(ResourceStringDecoder.decode(new byte[]{}, 120), ResourceStringDecoder.decode(new byte[]{}, 126));
                return;
            }
            session.start();
        }
    }

    /**
     * Reports the self-check flag taken from VivoConfigInfo in init2; it defaults to true.
     */
    public boolean isSelfCheck() {
        return this.selfCheck;
    }

    /**
     * One-time setup; only the first call with a non-null context takes effect. It stores the
     * application context so no activity is held, reads app type and self-check from configInfo,
     * and builds the handler, launch helper, receiver, assist manager and connection before
     * starting it.
     */
    public void init2(Context context, String appId, boolean isDebug, VivoConfigInfo configInfo) {
        if (this.context != null) {
            LOG.w(ResourceStringDecoder.decode(new byte[]{}, 209),
                    StringDecoder.decryptString(new byte[]{}, 196));
            return;
        }

        this.context = context.getApplicationContext();

        this.initialized = true;

        SdkConfigManager.getInstance().init(context, appId, configInfo);

        // configInfo is dereferenced here, so it must not be null.
        selfCheck = configInfo.isSelfCheck();
        appType = configInfo.getAppType();

        packageName = this.context.getPackageName();
        String log = ResourceStringDecoder.decode(new byte[]{}, 232) + packageName;
        LOG.i(StringDecoder.decryptString(new byte[]{}, 226), log);
        // All posted work runs on the main looper, which keeps the pending fields and single-slot
        // callbacks on one thread.
        handler = new Handler(this.context.getMainLooper());
        launchHelper = new LaunchHelper(this.context, appType);
        initPackageReceiver();
        this.assistManager = new PayLauncher(this.context);
        this.session = new ConnectionManager(this.context,
                appId, appType);

        // The connection is started only when the initializer is enabled; otherwise
        // onConnectionReady is never reached through this path.
        if (SdkInitializer.getInstance().isEnabled()) {
            this.session.start();
        }
        // Listeners are registered last because their callbacks use launchHelper, handler and
        // session set above.
        this.registerStateListeners();
    }

    /**
     * Login: when ready, fetches channel info and, if the assist manager allows, sends jump code 2
     * with login parameters; when not ready, it defers as pendingAction 0 with a progress dialog.
     */
    public void login(final Activity activity) {
        if (activity == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isReady()) {
                    ChannelInfoManager.getInstance().fetchChannelInfo();
                    pendingAction = -1;
                    // A false result from the assist manager stops the login with no command and
                    // no callback.
                    if (assistManager.startPay(activity, appType)) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put(StringDecoder.decryptString(new byte[]{}, 84), String.valueOf(false));
                        params.put(StringDecoder.decryptString(new byte[]{}, 15),
                                PrefsHelper.getInstance(context).getLoginParam());
                        // A per-package boolean in SettingsStore adds one extra parameter set to
                        // true.
                        if (SettingsStore.getInstance(activity).getBoolean(activity.getPackageName(), false)) {
                            LOG.i(StringDecoder.decryptString(new byte[]{}, 163),
                                    StringDecoder.decryptString(new byte[]{}, 189));
                            params.put(ResourceStringDecoder.decode(new byte[]{}, 69), String.valueOf(true));
                        }
                        String[] values = {StringDecoder.decryptString(new byte[]{}, 112)};
                        EventReporter.report(context, ResourceStringDecoder.decode(new byte[]{}, 229), values);
                        JumpCommand command = new JumpCommand(activity, 2, params);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                    }
                } else {
                    pendingAction = 0;
                    pendingActivity = activity;
                    showProgressDialog(activity);
                    LOG.i(StringDecoder.decryptString(new byte[]{}, 213),
                            StringDecoder.decryptString(new byte[]{}, 97));
                }
            }
        });
    }

    /**
     * Drops the listener set by sendCommandWithListener, so onCommandResult then does nothing.
     */
    public void clearCommandListener() {
        commandListener = null;
    }

    /**
     * Logs and removes one pay callback; removing a key that is absent does nothing.
     */
    private void removePayCallback(String transNo) {
        String msg = ResourceStringDecoder.decode(new byte[]{}, 98) + transNo;
        LOG.d(StringDecoder.decryptString(new byte[]{}, 38), msg);
        payCallbacks.remove(transNo);
    }

    /**
     * Delivers the cancel to the pending exit callback once, then clears it; with no pending exit
     * only the log is written.
     */
    public void onExitCancel(String code) {
        String msg = StringDecoder.decryptString(new byte[]{}, 201) + code;
        LOG.d(StringDecoder.decryptString(new byte[]{}, 140), msg);

        if (exitCallback != null) {
            exitCallback.onExitCancel();
            exitCallback = null;
        }
    }

    /**
     * Logout reason 20000 is sent only when an exit was pending, but the assist session is ended
     * in every case.
     */
    public void onExitConfirmed(String code) {
        String msg = ResourceStringDecoder.decode(new byte[]{}, 253) + code;
        LOG.d(StringDecoder.decryptString(new byte[]{}, 8), msg);

        if (exitCallback != null) {
            requestLogout(20000);
            exitCallback.onExitConfirm();
            exitCallback = null;
        }
        if (assistManager != null) {
            assistManager.finishSession();
        }
    }

    /**
     * Adds the callback on the handler thread; a null callback is ignored, and before init2 the
     * post is dropped, so the callback is never added.
     */
    public void addAccountCallback(final Activity activity, final VivoAccountCallback callback) {
        if (callback == null) {
            return;
        }

        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (accountCallbacks == null) {
                    accountCallbacks = new HashSet<VivoAccountCallback>();
                }

                accountCallbacks.add(callback);
            }
        });
    }

    /**
     * Only runs when ready; if not, the callback is never called. A plugin client below 620 gets
     * false with null id and token at once.
     */
    public void requestCommunity(final VivoCommunityCallback callback) {
        if (this.context == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isReady()) {
                    communityCallback = callback;
                    BaseServiceClient client = session.getConnection();
                    if (client instanceof PluginServiceClient) {
                        if (((PluginServiceClient) client).isVersionBelow620()) {
                            communityCallback.onCommunityResult(false, null, null);
                            communityCallback = null;
                            return;
                        }
                    }
                    RequestCommunityCommand command = new RequestCommunityCommand();
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                            command);
                }
            }
        });
    }

    /**
     * Sends the role info only when ready; otherwise the report is dropped without a callback.
     */
    public void reportRoleInfo(final VivoRoleInfo roleInfo) {
        if (this.context == null) {
            return;
        }

        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isReady()) {
                    RoleInfoReportCommand command = new RoleInfoReportCommand();
                    command.setCommandParams(roleInfo);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                            command);
                }
            }
        });
    }

    /**
     * Delivers the community result once and clears the slot, so later results without a new
     * request are ignored.
     */
    public void onCommunityResult2(boolean isLogin, String openId, String token) {
        if (communityCallback != null) {
            communityCallback.onCommunityResult(isLogin, openId, token);
            communityCallback = null;
        }
    }

    /**
     * Main pay path. When ready, it checks versions and assistManager, stores the callback,
     * chooses a jump code by pay kind and client version, and sends the command; when not ready,
     * it defers as pendingAction 1.
     */
    public void startPay(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback) {
        if (payInfo == null) {
            return;
        }
        if (activity == null) {
            return;
        }

        if (appType == 2) {
            // For appType 2 the current package is set from extUid on the caller's thread, before
            // the posted work runs.
            SessionManager.getInstance().setCurrentPackage(payInfo.getExtUid());
        }

        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isReady()) {
                    pendingAction = -1;
                    // A pay info with a second number also needs the assist manager's pay-version
                    // check to pass.
                    if (payInfo.hasSecondNum() && !assistManager.checkPayVersion(activity)) {
                        return;
                    }
                    boolean canPay = assistManager.startPayWithInfo(activity, payInfo, callback,
                            appType);
                    if (!canPay) {
                        return;
                    }
                    sendStatusBroadcast();
                    // The callback is stored before the command is sent, so a fast result can
                    // already find it.
                    payCallbacks.put(payInfo.getCallbackKey(), callback);
                    JumpCommand command = null;
                    int version = Helpers.getAppVersionCode(context,
                            ResourceStringDecoder.decode(new byte[]{}, 47));
                    // Withhold pays use code 45; pays with extUid or accessOpenid use code 3;
                    // other pays use code 27 below version 1500 and code 39 from 1500 on.
                    if (payInfo.isWithHoldPay()) {
                        command = new JumpCommand(activity, 45,
                                buildPayParams(payInfo));
                    } else if (!TextUtils.isEmpty(payInfo.getExtUid())
                            || !TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                        // Below version 1500 the orientation follows appType unless that is -1:
                        // appType 2 gives 2, appType -1 keeps 1.
                        int setOri = 1;
                        if (version < 1500) {
                            setOri = appType != -1 ? appType : setOri;
                            BaseServiceClient client = session.getConnection();
                            if (client instanceof PluginServiceClient) {
                                ((PluginServiceClient) client).updateOrientation(setOri);
                            }
                        }

                        Map params = buildPayParams(payInfo);
                        command = new JumpCommand(activity, 3, params);
                    } else if (version < 1500) {
                        // The older code-27 path converts units first; the command is built only
                        // when the connection is a plugin client.
                        payInfo.unitConvert();

                        BaseServiceClient client = session.getConnection();
                        if (client instanceof PluginServiceClient) {
                            ((PluginServiceClient) client).updateOrientation(0);
                            command = new JumpCommand(activity, 27, payInfo.toMapParams());
                        }
                    } else {
                        command = new JumpCommand(activity, 39, payInfo.toMapParams());
                    }
                    logPayInfo(payInfo);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                    EventReporter.reportPay(activity, payInfo);
                } else {
                    // Replayed by onConnectionReady case 1 through startPay, with the same
                    // activity, pay info and callback.
                    pendingAction = 1;
                    pendingActivity = activity;
                    pendingPayInfo = payInfo;
                    pendingPayCallback = callback;
                    showProgressDialog(activity);
                }
            }
        });
    }

    /**
     * Shows a non-cancelable waiting dialog on a live activity, replacing any earlier one, and
     * schedules a 3 s timeout that closes it and shows a toast if the connection is still not in
     * state 0.
     */
    private void showProgressDialog(final Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        dismissProgressDialog(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(SdkConstants.getString(ResourceStringDecoder.decode(new byte[]{}, 163)));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The timeout is not cancelled when the connection succeeds; it then only dismisses the
        // dialog again and skips the toast because the state is 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog(activity);
                if (session != null && session.getState() != 0) {
                    Toast.makeText(context, SdkConstants.getString(
                            ResourceStringDecoder.decode(new byte[]{}, 163)), Toast.LENGTH_SHORT).show();
                }
            }
        }, 3000);
    }

    /**
     * Dismisses only while the activity is alive; the field keeps the old dialog object
     * afterwards.
     */
    private void dismissProgressDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Withhold pay needs a CP agreement number; without it the callback gets -1, provided
     * notifyPayResult receives a non-null result and callback.
     */
    public void payWithholding(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpAgreementNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
        } else {
            payInfo.setWithHoldPay(true);
            payBySdk(activity, payInfo, callback);
        }
    }

    /**
     * Marks the pay as pushed by the SDK after checking that a CP order number is present;
     * otherwise it fails with -1.
     */
    public void payBySdk(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
        } else {
            payInfo.setPushBySdk(true);
            startPay(activity, payInfo, callback);
        }
    }

    /**
     * Same check as payBySdk, but it carries a pay mode through to startPayWithMode.
     */
    public void payWithType(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback,
                            int payMode) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
        } else {
            payInfo.setPushBySdk(true);
            startPayWithMode(activity, payInfo, callback, payMode);
        }
    }

    /**
     * Pay with an explicit mode. Local orders without extUid or accessOpenid use code 27 below
     * version 1500 or code 39 from 1500 on; other orders use code 40. The mode is added to the
     * params in every branch.
     */
    public void startPayWithMode(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback,
                                 final int payMode) {
        if (payInfo == null) {
            return;
        }
        if (activity == null) {
            return;
        }

        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isReady()) {
                    pendingAction = -1;
                    // Tells the assist manager whether the order comes with an extUid.
                    boolean isSdkUnionOrder = !TextUtils.isEmpty(payInfo.getExtUid());
                    if (payInfo.hasSecondNum() && !assistManager.checkPayVersion(activity)) {
                        return;
                    }
                    // A false result from jumpToClientPay stops here with no callback stored and
                    // no command sent.
                    if (!assistManager.jumpToClientPay(activity, payInfo, callback, payMode,
                            appType, isSdkUnionOrder)) {
                        return;
                    }
                    sendStatusBroadcast();

                    payCallbacks.put(payInfo.getCallbackKey(), callback);
                    JumpCommand command = null;
                    if (TextUtils.isEmpty(payInfo.getExtUid())
                            && TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                        int version = Helpers.getAppVersionCode(context,
                                StringDecoder.decryptString(new byte[]{}, 177));
                        if (version < 1500) {
                            payInfo.unitConvert();

                            Map<String, String> params = payInfo.toMapParams();
                            params.put(StringDecoder.decryptString(new byte[]{}, 66), String.valueOf(payMode));

                            BaseServiceClient client = session.getConnection();
                            if (client instanceof PluginServiceClient) {
                                ((PluginServiceClient) client).updateOrientation(0);
                                command = new JumpCommand(activity, 27, params);
                            }
                        } else {
                            Map<String, String> params = payInfo.toMapParams();
                            params.put(ResourceStringDecoder.decode(new byte[]{}, 120),
                        String.valueOf(payMode));
                            command = new JumpCommand(activity, 39, params);
                        }
                    } else {
                        BaseServiceClient client = session.getConnection();

                        // Account orders build their params through buildPayParams, which may fill
                        // uid, extUid and token from the session.
                        Map params = buildPayParams(payInfo);

                        params.put(StringDecoder.decryptString(new byte[]{}, 73), String.valueOf(payMode));
                        if (client instanceof PluginServiceClient) {
                            command = new JumpCommand(activity, 40, params);
                        }
                    }

                    logPayInfo(payInfo);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                    EventReporter.reportPay(activity, payInfo);
                } else {
                    // Replayed by onConnectionReady case 2 together with the stored pay mode.
                    pendingAction = 2;
                    pendingActivity = activity;
                    pendingPayInfo = payInfo;
                    pendingPayCallback = callback;
                    pendingPayMode = payMode;
                    showProgressDialog(activity);
                }
            }
        });
    }

    /**
     * Fills account fields by app type before the params are built. appType 1 copies uid, extUid
     * and token from the stored session and passes its openId; appType 2 copies extUid into uid;
     * other types are logged. In every case but appType 1 with a session, the openId value is
     * null.
     */
    private Map<String, String> buildPayParams(VivoPayInfo payInfo) {
        String openId;
        if (appType == 1) {
            SessionInfo sessionInfo = SessionManager.getInstance().getSessionByPackage(packageName);
            if (sessionInfo != null) {
                openId = sessionInfo.getOpenId();
                payInfo.setUid(sessionInfo.getUid());
                payInfo.setExtUid(sessionInfo.getOpenId());
                payInfo.setToken(sessionInfo.getToken());
            } else {
                openId = null;
            }
        } else {
            if (appType == 2) {
                payInfo.setUid(payInfo.getExtUid());
            } else {
                LOG.e(ResourceStringDecoder.decode(new byte[]{}, 81),
                        StringDecoder.decryptString(new byte[]{}, 148));
            }
            openId = null;
        }
        Map<String, String> params = payInfo.toMapParams();
        params.put(ResourceStringDecoder.decode(new byte[]{}, 249), openId);
        return params;
    }

    /**
     * Logs the whole pay info through its toString.
     */
    private void logPayInfo(VivoPayInfo payInfo) {
        String msg = ResourceStringDecoder.decode(new byte[]{}, 7) + payInfo;
        LOG.d(StringDecoder.decryptString(new byte[]{}, 248), msg);
    }

    public void clearPendingCommandListener() {
        pendingCommandListener = null;
    }

    /**
     * A null handler throws. The handler is stored first, then told (false, 1) when the connection
     * is not in state 0, or (false, 2) when withhold ability is missing; otherwise the secretary
     * is registered.
     */
    public void setSecretaryHandler(final Context context, SecretaryHandler handler) {
        if (handler == null) {
            throw new RuntimeException(StringDecoder.decryptString(new byte[]{}, 144));
        }

        this.secretaryHandler = handler;
        if (checkServiceStatusWith(false)) {
            if (!assistManager.hasWithholdAbility()) {
                secretaryHandler.onSecretaryEnable(false, 2);
                return;
            }

            registerSecretary();
        } else {
            secretaryHandler.onSecretaryEnable(false, 1);
        }
    }

    /**
     * Sends the speed as the light level, but only when ready and the assist manager reports pay
     * ability.
     */
    public void showCoolLight(final int speed) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) {
                    return;
                }
                if (!assistManager.hasPayAbility()) {
                    LOG.w(ResourceStringDecoder.decode(new byte[]{}, 156),
                            StringDecoder.decryptString(new byte[]{}, 177));
                    return;
                }

                ShowCoolLightCommand command = new ShowCoolLightCommand();

                command.setLevel(speed);

                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
            }
        });
    }

    /**
     * Stores the callback, then answers 1 when not ready or 2 without cashier ability; otherwise
     * the answer comes later through onVibrateStatus.
     */
    public void queryVibrateStatus(final VibrateStatusCallback callback) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                vibrateStatusCallback = callback;
                if (!isReady()) {
                    onVibrateStatus(1);
                    return;
                }
                if (!assistManager.hasCashierAbility()) {
                    onVibrateStatus(2);
                    return;
                }
                QueryVibrateEnableStatusCommand command = new QueryVibrateEnableStatusCommand();
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
            }
        });
    }

    /**
     * Vibrate commands need readiness and cashier ability; when either is missing the request is
     * dropped without a reply.
     */
    public void playVibrate(final int vibrateID) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) {
                    return;
                }
                if (!assistManager.hasCashierAbility()) {
                    LOG.w(StringDecoder.decryptString(new byte[]{}, 100), StringDecoder.decryptString(new byte[]{}, 94));
                    return;
                }
                GameVibrateCommand command = new GameVibrateCommand();
                command.setEffectID(vibrateID);
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
            }
        });
    }

    /**
     * Same checks as playVibrate; no reply is given in either case.
     */
    public void cancelVibrate() {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) {
                    return;
                }
                if (!assistManager.hasCashierAbility()) {
                    LOG.w(StringDecoder.decryptString(new byte[]{}, 122), StringDecoder.decryptString(new byte[]{}, 112));
                    return;
                }
                CancelVibrateCommand command = new CancelVibrateCommand();
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
            }
        });
    }

    /**
     * Sends the show command only in connection state 0, with position, full-screen flag and tips
     * text.
     */
    private void showAssistViewAt(String packageName, int x, int y, boolean isFullScreen, String tipsText) {
        if (checkServiceStatusWith(false)) {
            ShowAssitViewCommand command = new ShowAssitViewCommand();
            command.setCommandParams(x, y, isFullScreen, tipsText);
            CommandClient.getInstance().sendCommandToServer(packageName, command);
        }
    }

    /**
     * Sends the hide command with its delay only in connection state 0.
     */
    private void hideAssistViewWith(String packageName, long delay, String tipsText) {
        if (checkServiceStatusWith(false)) {
            HideAssitViewCommand command = new HideAssitViewCommand();
            command.setCommandParams(delay, tipsText);
            CommandClient.getInstance().sendCommandToServer(packageName, command);
        }
    }

    /**
     * Reason 20002 marks a logout the game reports as done.
     */
    public void reportLogoutSuccess() {
        requestLogout(20002);
    }

    public void showAssistView() {
        updateAssistViewWith(ResourceStringDecoder.decode(new byte[]{}, 189));
    }

    public void hideAssistView() {
        updateAssistViewWith(ResourceStringDecoder.decode(new byte[]{}, 40));
    }

    /**
     * Shows the assist view only in activity state 4, and only if a session exists or the client
     * is at least 1500 with initialized true. A logged-out user on version 1600 passes; the same
     * user on 1400 does not.
     */
    private void updateAssistViewWith(String tipsText) {
        LOG.d(ResourceStringDecoder.decode(new byte[]{}, 205),
                ResourceStringDecoder.decode(new byte[]{}, 179));
        boolean isConnected = SessionManager.getInstance().getSessionByPackage(context.getPackageName()) != null;
        boolean isOldVersion = Helpers.getAppVersionCode(context,
                ResourceStringDecoder.decode(new byte[]{}, 147)) < 1500;
        if (!isConnected && (isOldVersion || !initialized)) {
            String log = ResourceStringDecoder.decode(new byte[]{}, 228) + isConnected
                    + StringDecoder.decryptString(new byte[]{}, 91) + isOldVersion
                    + StringDecoder.decryptString(new byte[]{}, 34) + initialized;
            LOG.i(ResourceStringDecoder.decode(new byte[]{}, 11), log);
            return;
        }

        if (ActivityStateManager.getInstance().getState() != 4) {
            return;
        }

        // The position is read from preferences once and then kept in memory.
        if (assistViewPosition == null) {
            assistViewPosition = PrefsHelper.getInstance(context).getAssistViewPosition();
        }

        Activity activity = getTopActivity();
        // Full screen is assumed when no activity is in front.
        boolean isFullScreen = activity != null ? Helpers.isFullScreen(activity) : true;
        showAssistViewAt(context.getPackageName(), assistViewPosition[0], assistViewPosition[1],
                isFullScreen, tipsText);
    }

    /**
     * Hides only when the activity state is not 4, so a view that has just become visible again is
     * not hidden.
     */
    private void hideAssistViewAt(long delay, String tipsText) {
        String log = StringDecoder.decryptString(new byte[]{}, 120) + tipsText;
        LOG.d(ResourceStringDecoder.decode(new byte[]{}, 188), log);

        if (ActivityStateManager.getInstance().getState() != 4) {
            hideAssistViewWith(context.getPackageName(), delay, tipsText);
        }
    }

    /**
     * Returns true only for state 0. States other than 0 and 2 log a warning, with an optional
     * toast; states other than 0, 1 and 2 also post a restart. For example, 2 returns false
     * quietly, 1 warns without a restart, and 3 warns and restarts.
     */
    private boolean checkServiceStatusWith(boolean showError) {
        if (this.context == null) {
            throw new IllegalArgumentException(StringDecoder.decryptString(new byte[]{}, 207));
        }

        final int serviceState = session.getState();

        if (serviceState != 2
                && serviceState != 0) {
            if (showError) {
                Toast.makeText(context, SdkConstants.getString(ResourceStringDecoder.decode(new byte[]{},
                        233)), Toast.LENGTH_SHORT).show();
            }

            String message = StringDecoder.decryptString(new byte[]{}, 233) + serviceState;
            Throwable throwable = new Throwable();
            LOG.w(ResourceStringDecoder.decode(new byte[]{}, 191), message, throwable);
        }

        // A context from another package throws, as does any context before init2 has set
        // packageName.
        if (!isCurrentPackage(context)) {
            throw new IllegalArgumentException(StringDecoder.decryptString(new byte[]{}, 248));
        }

        if (serviceState != 0
                && serviceState != 2
                && serviceState != 1) {
            postToHandler(new Runnable() {

                @Override
                public void run() {
                    String log = ResourceStringDecoder.decode(new byte[]{}, 101) + serviceState;
                    LOG.i(StringDecoder.decryptString(new byte[]{}, 252), log);
                    session.start();
                }
            });
        }
        return serviceState == 0;
    }

    /**
     * A null callback ignores the request, a null pay info gets -3, and a null activity is ignored
     * silently. When ready, the info is validated and the callback stored by agreement number
     * before jump code 49 is sent; otherwise it defers as pendingAction 5.
     */
    public void startSignPay(final Activity activity, final SignPayInfo payInfo, final SignPayResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (payInfo == null) {
            callback.onSignPayResult(-3, null);
            return;
        }
        if (activity == null) {
            return;
        }

        postToHandler(new Runnable() {

            @Override
            public void run() {
                if (isReady()) {
                    pendingAction = -1;
                    // Invalid sign-pay info fails with -3, and a failed app-version check fails
                    // with -1; both happen before the callback is stored.
                    if (!payInfo.check()) {
                        String msg = payInfo.toString();
                        LOG.d(ResourceStringDecoder.decode(new byte[]{}, 173), msg);
                        callback.onSignPayResult(-3, null);
                        return;
                    }
                    boolean canSignPay = assistManager.checkAppVersion(activity);
                    if (!canSignPay) {
                        callback.onSignPayResult(-1, null);
                        return;
                    }
                    // A second sign-pay with the same agreement number replaces the stored
                    // callback.
                    signPayCallbacks.put(payInfo.getCpAgreementNo(), callback);

                    // A missing uid is taken from the stored session when one exists.
                    if (TextUtils.isEmpty(payInfo.getUid())) {
                        SessionInfo sessionInfo = SessionManager.getInstance().getSessionByPackage(packageName);
                        if (sessionInfo != null) {
                            payInfo.setUid(sessionInfo.getUid());
                        }
                    }

                    JumpCommand command = new JumpCommand(activity,
                            49, payInfo.toMapParams());
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                } else {
                    pendingAction = 5;
                    pendingActivity = activity;
                    pendingSignPayInfo = payInfo;
                    pendingSignPayCallback = callback;
                    showProgressDialog(activity);
                }
            }
        });
    }

    /**
     * Status 0 or 1 reaches every account callback as a logout carrying that status; other values
     * end the assist session. The assist view is hidden in both cases.
     */
    public void onSignPayStatus(int status) {
        String log = StringDecoder.decryptString(new byte[]{}, 70) + status;
        LOG.i(StringDecoder.decryptString(new byte[]{}, 222), log);

        if (status == 0 || status == 1) {
            notifyLoginResult(2, null, status);
        } else {
            if (assistManager != null) {
                assistManager.finishSession();
            }
        }
        hideAssistViewWith(context.getPackageName(), 0L, ResourceStringDecoder.decode(new byte[]{}, 22));
    }

    /**
     * Ignores results without an agreement number. An empty or non-numeric payResult becomes -100,
     * so "abc" gives -100, and removing the callback makes the delivery one-time.
     */
    public void onSignPayResult(String payResult, String errMsg, String agreementNo) {
        String log = ResourceStringDecoder.decode(new byte[]{}, 220) + payResult
                + StringDecoder.decryptString(new byte[]{}, 155) + errMsg
                + StringDecoder.decryptString(new byte[]{}, 92) + agreementNo;
        LOG.d(ResourceStringDecoder.decode(new byte[]{}, 8), log);

        if (!TextUtils.isEmpty(agreementNo)) {
            int orderStatus = -100;
            try {
                if (!TextUtils.isEmpty(payResult)) {
                    orderStatus = Integer.valueOf(payResult);
                }
            } catch (NumberFormatException e) {
                LOG.i(StringDecoder.decryptString(new byte[]{}, 190), e.toString());
            }
            SignPayResultCallback callback = signPayCallbacks.remove(agreementNo);
            if (callback != null) {
                callback.onSignPayResult(orderStatus, errMsg);
            }
        }
    }

    /**
     * When ready, client versions from 1 to 639 fail at once; version 0 and versions from 640 on
     * send the query. When not ready, the callback is never called.
     */
    public void queryRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {
        if (activity == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isReady()) {
                    realNameInfoCallback = callback;
                    int version = Helpers.getAppVersionCode(activity, StringDecoder.decryptString(new byte[]{}, 206));
                    if (version > 0 && version < 640) {
                        if (realNameInfoCallback != null) {
                            realNameInfoCallback.onGetRealNameInfoFailed();
                            realNameInfoCallback = null;
                        }
                    } else {
                        GetRealNameInfoCommand command = new GetRealNameInfoCommand();
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(),
                                command);
                    }
                }
            }
        });
    }

    /**
     * An ageRange of -1 means failure; any other value is passed on as success, and the slot is
     * cleared either way.
     */
    public void onRealNameInfo(boolean isNamed, int ageRange) {
        if (realNameInfoCallback != null) {
            if (ageRange == -1) {
                realNameInfoCallback.onGetRealNameInfoFailed();
            } else {
                realNameInfoCallback.onGetRealNameInfoSucc(isNamed, ageRange);
            }
            realNameInfoCallback = null;
        }
    }

    /**
     * Boolean.parseBoolean accepts "true" in any letter case, giving status 1; any other code or
     * null gives 2.
     */
    public void onRealNameResult(String appPkgName, String resCode) {
        String log =
                StringDecoder.decryptString(new byte[]{}, 58) + appPkgName + StringDecoder.decryptString(new byte[]{}, 25) + resCode;
        LOG.d(ResourceStringDecoder.decode(new byte[]{}, 130), log);
        if (realNameCallback != null) {
            if (resCode != null) {
                boolean authenSucc = Boolean.parseBoolean(resCode);
                if (authenSucc) {
                    notifyRealNameStatus(1);
                } else {
                    notifyRealNameStatus(2);
                }
            } else {
                notifyRealNameStatus(2);
            }
        }
    }

    /**
     * Reports the status, calls the callback once and clears it; callers check for null first.
     */
    private void notifyRealNameStatus(int status) {
        String[] value = {String.valueOf(status)};
        EventReporter.report(context, ResourceStringDecoder.decode(new byte[]{}, 177), value);
        realNameCallback.onRealNameStatus(status);
        realNameCallback = null;
    }

    /**
     * Passes the pay info on only when a PayInfoCallback was set through
     * sendCommandWithPayCallback.
     */
    public void notifyPendingPay(VivoPayInfo payInfo) {
        if (pendingCommandListener != null) {
            pendingCommandListener.onPayInfo(payInfo);
        }
    }

    /**
     * When ready, clients at version 640 or below get an immediate answer with a fixed code and an
     * empty message; newer ones store the callback under extra and send the command. When not
     * ready, the callback is never called.
     */
    public void callVivoUnion(final Context context, final String extra, final String params,
                              final VivoCallback callback) {
        String log = ResourceStringDecoder.decode(new byte[]{}, 198) + extra;
        LOG.d(StringDecoder.decryptString(new byte[]{}, 156), log);
        if (context == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isReady()) {
                    if (Helpers.getAppVersionCode(context,
                            ResourceStringDecoder.decode(new byte[]{}, 184)) <= 640) {
                        callback.onCallbackResult(extra,
                                StringDecoder.decryptString(new byte[]{}, 117), "");
                        return;
                    }
                    callbacks.put(extra, callback);
                    VivoUnionCommand command = new VivoUnionCommand();
                    command.setCommandParams(extra, params);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
                }
            }
        });
    }

    /**
     * The entry is removed even when no callback was found, so a repeated result is ignored.
     */
    public void onCallbackResult(String extra, String resCode, String resMsg) {
        VivoCallback c = callbacks.get(extra);
        if (c != null) {
            c.onCallbackResult(extra, resCode, resMsg);
        }
        callbacks.remove(extra);
    }

    /**
     * Notifies every account callback through onVivoAccountLoginCancel and reports an event.
     */
    public void onSessionInvalid(String pkgName) {
        LOG.i(StringDecoder.decryptString(new byte[]{}, 16),
                ResourceStringDecoder.decode(new byte[]{}, 67));
        notifyLoginResult(1, null, -1);
        String[] values = {};
        EventReporter.report(context, StringDecoder.decryptString(new byte[]{}, 177), values);
    }

    /**
     * Unlike the other entry points, readiness is checked on the caller's thread. When ready, the
     * session is stored locally before the register command is sent; otherwise it defers as
     * pendingAction 4.
     */
    public void register(final Activity activity, final String account, final String uid,
                         final String loginSession, final String extra) {
        if (this.context == null) {
            return;
        }

        if (isReady()) {
            pendingAction = -1;
            final SessionInfo sessionInfo = new SessionInfo();
            sessionInfo.setAccount(account);
            sessionInfo.setUid(uid);
            sessionInfo.setLoginSession(loginSession);
            sessionInfo.setExtra(extra);

            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    SessionManager.getInstance().register(context.getPackageName(), sessionInfo, null);
                    RegisterLoginCommand command = new RegisterLoginCommand();
                    command.setCommandParams(account, uid, loginSession, extra);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
                }
            });
        } else {
            pendingAction = 4;
            showProgressDialog(activity);
            pendingLoginAccount = account;
            pendingActivity = activity;
            pendingLoginUid = uid;
            pendingLoginSession = loginSession;
            pendingLoginExtra = extra;
        }
    }

    public void onOpenIdChanged(String oldOpenId) {
    }

    /**
     * Same check as checkServiceStatusWith, but a bad state also shows a toast.
     */
    private boolean isReady() {
        return checkServiceStatusWith(true);
    }

    /**
     * Before init2 the handler is null and the Runnable is dropped, so such calls have no effect.
     */
    private void postToHandler(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * This package answers from its own field; any other package is asked through CommandServer.
     */
    public static int getAppType(Context context, String pkgName) {
        if (isCurrentPackage(context)) {
            return SdkController.getInstance().getLocalAppType();
        } else {
            return CommandServer.getInstance(context).getAppType(pkgName);
        }
    }

    private String getPackageNameValue() {
        return packageName;
    }

    /**
     * False when the stored package name is empty or null, for example before init2.
     */
    private static boolean isCurrentPackage(Context context) {
        String currentPkgName = SdkController.getInstance().getPackageNameValue();
        boolean isCurrentPackage = !TextUtils.isEmpty(currentPkgName) && currentPkgName.equals(context.getPackageName());
        return isCurrentPackage;
    }

    /**
     * Without the new pay API it reports, marks miss orders as not ready and returns. A missing
     * context or null handler throws. When ready, it keeps any handler set earlier and builds the
     * manager; otherwise it stores the handler and defers as pendingAction 6.
     */
    public void registerMissOrderEventHandler(Context context, MissOrderEventHandler eventHandler) {
        if (!assistManager.supportsNewPayApi(context)) {
            String[] values = new String[0];
            EventReporter.report(this.context, StringDecoder.decryptString(new byte[]{}, 54), values);
            missOrderReady = false;
            LOG.e(StringDecoder.decryptString(new byte[]{}, 240),
                    StringDecoder.decryptString(new byte[]{}, 173));
            return;
        }
        if (this.context == null) {
            throw new RuntimeException(StringDecoder.decryptString(new byte[]{}, 43));
        }
        if (eventHandler == null) {
            throw new RuntimeException(StringDecoder.decryptString(new byte[]{}, 104));
        }
        if (isReady()) {
            pendingAction = -1;
            // A handler stored earlier takes priority over the one passed now.
            if (missOrderEventHandler == null) {
                missOrderEventHandler = eventHandler;
            }
            initMissOrderHandler();
        } else {
            pendingAction = 6;
            missOrderEventHandler = eventHandler;
            LOG.i(StringDecoder.decryptString(new byte[]{}, 221),
                    StringDecoder.decryptString(new byte[]{}, 35));
        }
    }

    /**
     * Data is dropped until the miss-order handler exists.
     */
    public void notifyMissOrder(String data) {
        if (missOrderHandler != null) {
            missOrderHandler.parseOrderResults(data);
        }
    }

    /**
     * Posts the completed order ids to the miss-order handler and reports them joined into one
     * string, with a flag showing whether the handler already has them cached.
     */
    public void reportOrderIds(final List<String> orderList) {
        if (orderList == null || orderList.isEmpty()) {
            LOG.e(ResourceStringDecoder.decode(new byte[]{},
                            175),
                    ResourceStringDecoder.decode(new byte[]{},
                            167));
            return;
        }
        if (!missOrderReady) {
            LOG.e(ResourceStringDecoder.decode(new byte[]{},
                            83),
                    StringDecoder.decryptString(new byte[]{}, 192));
            return;
        }
        if (missOrderHandler == null) {
            throw new RuntimeException(StringDecoder.decryptString(new byte[]{}, 110));
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                missOrderHandler.reportCompleteOrders(orderList);
            }
        });

        StringBuilder report = new StringBuilder();
        // The separator goes only between items: ["a","b","c"] gives a, sep, b, sep, c with
        // nothing after c.
        for (int i = 0; i < orderList.size(); i++) {
            report.append(orderList.get(i));
            if (i < orderList.size() - 1) {
                report.append(ResourceStringDecoder.decode(new byte[]{}, 242));
            }
        }
        boolean cachedReady = missOrderHandler.hasCachedOrder(orderList);
        if (!TextUtils.isEmpty(report.toString())) {
            EventReporter.report(context, StringDecoder.decryptString(new byte[]{}, 108),
                    cachedReady ? StringDecoder.decryptString(new byte[]{}, 52) :
                            ResourceStringDecoder.decode(new byte[]{}, 33),
                    report.toString());
        }
    }

    /**
     * When idIsTrans is true the lookup key is the CP order number, otherwise the transaction
     * number; the callback gets code 0 and is removed.
     */
    public void callOnPayResult(OrderResultInfo result, boolean idIsTrans) {
        String msg = StringDecoder.decryptString(new byte[]{}, 169) + result.toString();
        LOG.d(StringDecoder.decryptString(new byte[]{}, 26), msg);
        String transNo = idIsTrans ? result.getCpOrderNumber() : result.getTransNo();
        VivoPayCallback callback = payCallbacks.get(transNo);
        notifyPayResult(0, result, callback);
        removePayCallback(transNo);
    }

    /**
     * A numeric code is passed through as the status, while an empty or non-numeric code gives
     * -100; the callback is removed even when none was found.
     */
    public void callOnPayResultCode(OrderResultInfo result, String code, boolean idIsTrans) {
        String msg = ResourceStringDecoder.decode(new byte[]{}, 126) + result.toString()
                + StringDecoder.decryptString(new byte[]{}, 20) + code;
        LOG.d(StringDecoder.decryptString(new byte[]{}, 197), msg);
        String transNo = idIsTrans ? result.getCpOrderNumber() : result.getTransNo();
        VivoPayCallback callback = payCallbacks.get(transNo);
        if (callback != null) {
            int orderStatus = -100;
            try {
                if (!TextUtils.isEmpty(code)) {
                    orderStatus = Integer.valueOf(code);
                }
            } catch (NumberFormatException e) {
                LOG.i(StringDecoder.decryptString(new byte[]{}, 179), e.toString());
            }
            notifyPayResult(orderStatus, result, callback);
        }
        removePayCallback(transNo);
    }

    /**
     * Always reports -1 to the callback under the chosen key, then removes it; isJump is only
     * logged.
     */
    public void callOnPayFailed(OrderResultInfo result, boolean isJump, boolean idIsTrans) {
        String msg = ResourceStringDecoder.decode(new byte[]{}, 128)
                + result.toString() + ResourceStringDecoder.decode(new byte[]{}, 122)
                + isJump;
        LOG.d(StringDecoder.decryptString(new byte[]{}, 176), msg);
        String transNo = idIsTrans ? result.getCpOrderNumber() : result.getTransNo();
        VivoPayCallback callback = payCallbacks.get(transNo);
        notifyPayResult(-1, result, callback);
        removePayCallback(transNo);
    }

    /**
     * Skips both the callback and the event when result or callback is null; otherwise it reports
     * the code and transaction number.
     */
    public void notifyPayResult(int code, OrderResultInfo result, VivoPayCallback callback) {
        if (result != null && callback != null) {
            callback.onVivoPayResult(code, result);
            String[] values = {null, String.valueOf(code), result.getTransNo()};
            EventReporter.report(context, StringDecoder.decryptString(new byte[]{}, 13), values);
        }
    }

    /**
     * Updates the in-memory position and saves it, so later shows and restarts use the same place.
     */
    public void setAssistViewPosition(int x, int y) {
        if (assistViewPosition == null) {
            assistViewPosition = new int[2];
        }
        assistViewPosition[0] = x;
        assistViewPosition[1] = y;
        PrefsHelper.getInstance(context).saveAssistViewPosition(x, y);
    }

    /**
     * Forwards to the handler set by setSecretaryHandler; before that the result is dropped.
     */
    public void onSecretaryEnable(boolean isEnabled, int errCode) {
        if (secretaryHandler != null) {
            secretaryHandler.onSecretaryEnable(isEnabled, errCode);
        }
    }

    /**
     * Passes the secretary change straight to the assist manager.
     */
    public void onSecretaryChanged(int status, boolean thirdFirst) {
        assistManager.closeWithCode(status, thirdFirst);
    }

    public void onSecretaryStateChanged(boolean isOpen, boolean isExternal, int secretaryStatus) {
        assistManager.onPayStateChanged(isOpen, isExternal, secretaryStatus);
    }

    /**
     * Reaches only the listener from the latest sendCommandWithListener call.
     */
    public void onCommandResult(int commandResult) {
        if (commandListener != null) {
            commandListener.onCommandResult(commandResult);
        }
    }

    /**
     * One-shot: the first status clears the callback, so later statuses are ignored until the next
     * query.
     */
    public void onVibrateStatus(int status) {
        if (vibrateStatusCallback != null) {
            vibrateStatusCallback.onReceivedVibrateStatus(status);
            vibrateStatusCallback = null;
        }
    }

    /**
     * Counts are ignored until registerSecretary has run.
     */
    public void onSecretaryMessageCount(int count) {
        if (!secretaryRegistered) {
            LOG.e(StringDecoder.decryptString(new byte[]{}, 211),
                    ResourceStringDecoder.decode(new byte[]{}, 132));
            return;
        }
        secretaryHandler.onMessageCountChanged(count);
    }

    /**
     * changeType 0 is login, 2 is logout with code, and any other value is cancel. The preference
     * flag is true only for a login with a session, and the uid is saved whenever a session is
     * given.
     */
    private void notifyLoginResult(int changeType, SessionInfo sessionInfo, int code) {
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            boolean isLogin = changeType == 0 && sessionInfo != null;
            prefs.edit().putBoolean(ResourceStringDecoder.decode(new byte[]{}, 201),
                    isLogin).commit();
            if (sessionInfo != null) {
                PrefsHelper.getInstance(context).saveUid(sessionInfo.getUid());
            }
        }
        if (accountCallbacks != null) {
            for (VivoAccountCallback callback : accountCallbacks) {
                if (callback == null) {
                    continue;
                }
                String msg = ResourceStringDecoder.decode(new byte[]{}, 43) + callback.toString();
                LOG.d(StringDecoder.decryptString(new byte[]{}, 91), msg);
                if (changeType == 0) {
                    // The auth token is preferred; an empty one falls back to the plain token.
                    String usrName = sessionInfo.getAuthToken();
                    if (TextUtils.isEmpty(usrName)) {
                        LOG.i(StringDecoder.decryptString(new byte[]{}, 102),
                                ResourceStringDecoder.decode(new byte[]{},
                                        141));
                        usrName = sessionInfo.getToken();
                    }
                    // The display name is masked by PhoneMasker before it reaches the game.
                    callback.onVivoAccountLogin(PhoneMasker.maskPhone(sessionInfo.getDisplayName()),
                            sessionInfo.getOpenId(), usrName);
                    PayManager.getInstance().setConfigFromResponse(sessionInfo);
                } else if (changeType == 2) {
                    callback.onVivoAccountLogout(code);
                } else {
                    callback.onVivoAccountLoginCancel();
                }
            }
        }
    }

    /**
     * Normal login path: account callbacks are notified, unlike the after-logout case.
     */
    public void onLogin(SessionInfo sessionInfo) {
        loginWithState(sessionInfo, false, ResourceStringDecoder.decode(new byte[]{}, 22));
    }

    /**
     * Always refreshes the assist view and sends the login command. Account callbacks and the
     * login event run only when the login does not follow a logout request.
     */
    public void loginWithState(SessionInfo sessionInfo, boolean isAfterRequestLogout, String usrName) {
        String log = ResourceStringDecoder.decode(new byte[]{}, 225) + isAfterRequestLogout;
        LOG.i(StringDecoder.decryptString(new byte[]{}, 63), log);
        if (context == null) {
            return;
        }


        updateAssistViewWith(ResourceStringDecoder.decode(new byte[]{}, 183));
        ClientLoginCommand command = new ClientLoginCommand();
        command.setCommandParams(PrefsHelper.getInstance(context).getLoginInfo(), isAfterRequestLogout);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);

        if (!isAfterRequestLogout) {
            notifyLoginResult(0, sessionInfo, -1);
            String[] values = {};
            EventReporter.report(context, ResourceStringDecoder.decode(new byte[]{}, 173), values);
        }
    }

    /**
     * Single slot: a newer listener replaces the older one before the command is sent.
     */
    public void sendCommandWithListener(BaseCommand command, CommandListener listener, String key) {
        commandListener = listener;
        PluginAuthManager.getInstance().sendCommand(key, command);
    }

    /**
     * Stores the PayInfoCallback that notifyPendingPay uses, then sends the command through
     * PluginAuthManager.
     */
    public void sendCommandWithPayCallback(BaseCommand command, PayInfoCallback callback, String key) {
        pendingCommandListener = callback;
        PluginAuthManager.getInstance().sendCommand(key, command);
    }
}
