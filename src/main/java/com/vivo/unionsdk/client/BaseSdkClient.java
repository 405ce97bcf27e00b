/*
 * Implements the game SDK client interface with a base behaviour that subclasses extend. initSdk
 * is the main entry: it loads the caller's map into configInfo and checks which process it is
 * running in. Only in the configured process does it start the subsystems, refresh a device config
 * flag and install hooks. Plugin loading and the finished callback are handed to HookManager as a
 * task. ActivityStateManager holds a shared state value: 1 when init starts, 2 after plugins load,
 * then 3 and 4 on login registration. Many interface methods are empty no-ops here so that a
 * subclass can override only what it supports.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.check.SdkBootstrap;
import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.auth.PluginAuthManager;
import com.vivo.unionsdk.auth.SdkInitializer;
import com.vivo.unionsdk.activitystate.ActivityStateManager;
import com.vivo.unionsdk.cache.ConfigCache;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.callhandler.CallHandlerFactory;
import com.vivo.unionsdk.plugin.init.PluginLoader;
import com.vivo.unionsdk.dynamic.client.hook.HookManager;
import com.vivo.unionsdk.dynamic.client.internal.ClientContextProvider;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.HashMap;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public abstract class BaseSdkClient implements ISdkClient {
    /**
     * Filled from the caller's map by initSdk. Subclasses read it after calling super.initSdk, so
     * it must be populated before they use it.
     */
    public VivoConfigInfo configInfo = new VivoConfigInfo();
    // Set when the SDK is initialized outside the configured process.
    public boolean inOtherProcess;

    /**
     * Reads its key from one of two encoded strings, chosen by Helpers.isVivoMobile(). After
     * ConfigCache refreshes this package's config, it turns the string stored under that key into
     * a boolean and saves it under the same key.
     */
    private void refreshDeviceConfig(final Context context) {
        final String str = Helpers.isVivoMobile() ? StringDecryptor.decrypt(new byte[]{}, 21) : StringDecoder.decode(new byte[]{}, 154);
        ConfigCache.getInstance().requestUpdate(context.getPackageName(), new ConfigCache.RefreshListener() {
            @Override
            public void onUpdate() {
                String string = ConfigCache.getInstance().getString(str, "");
                // The flag is true only when the string is non-empty and contains either the fixed
                // marker or this device's product name. For example, with product name "ABC",
                // "X,ABC" gives true, while "" or "X,DEF" (no marker) gives false.
                boolean z = (TextUtils.isEmpty(string) || (!string.contains(StringDecoder.decode(new byte[]{}, 214))) && !string.contains(Device.getProductName())) ? false : true;
                SettingsStore.getInstance(context).putBoolean(str, z);
            }
        });
    }

    /**
     * Throws unless called on the main thread with a non-empty client id. The returned match
     * result is not used by initSdk, which reads the inOtherProcess side effect instead.
     */
    private boolean checkProcess(Context context, String str, VivoConfigInfo vivoConfigInfo) {
        boolean isMatch = false;
        // Compares the current thread's looper with the context's main looper, so a call from any
        // background thread fails here before any state is touched.
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 214));
        } else if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 97));
        } else {
            String processName = vivoConfigInfo.getProcessName();
            if (TextUtils.isEmpty(processName)) {
                // With no process name configured, the app's main process, whose name equals the
                // package name, is the expected one.
                processName = context.getPackageName();
            }
            // Replaces an app type of -1 with 1 directly on the config object, so later readers of
            // configInfo see 1.
            if (vivoConfigInfo.getAppType() == -1) {
                vivoConfigInfo.setAppType(1);
            }
            String currentProcessNameNew = Helpers.getCurrentProcessNameNew(context);
            String str2 = StringDecryptor.decrypt(new byte[]{}, 87) + processName + StringDecryptor.decrypt(new byte[]{}, 48) + currentProcessNameNew;
            LOG.d(StringDecoder.decode(new byte[]{}, 141), str2);
            // The check uses exact string equality, so a process such as "pkg:remote" does not
            // match "pkg".
            if (processName.equals(currentProcessNameNew)) {
                isMatch = true;
            } else {
                this.inOtherProcess = true;
            }
            return isMatch;
        }
    }

    @Override
    public void cancelVibrate() {
    }

    @Override
    public void doAuthentication(AuthenticCallback authenticCallback, Activity activity, String str) {
        PluginAuthManager.getInstance().startAuthentication(authenticCallback, activity, str);
    }

    @Override
    public void doCall(SdkCall sdkCall) {
        // The factory picks a handler based on the call, and this client is passed in so the
        // handler can call back into it.
        CallHandlerFactory.createHandler(sdkCall).handle(this, sdkCall);
    }

    @Override
    public void gameVibrate(int i) {
    }

    @Override
    public void getChannelInfo(ChannelInfoCallback channelInfoCallback) {
        // Registers the callback with the shared ChannelInfoManager. The result arrives later
        // through that manager, not as a return value here.
        ChannelInfoManager.getInstance().addCallback(channelInfoCallback);
    }

    @Override
    public String getVersion() {
        return StringDecryptor.decrypt(new byte[]{}, 195);
    }

    @Override
    public void initSdk(Context context, String str, Map<String, String> map, SdkInitCallback sdkInitCallback, InitCallback initCallback) {
        // The map must be loaded first, because the privacy flag and app type passed on the next
        // line come from it.
        this.configInfo.fromMap(map);
        this.configInfo.setInitCallback(initCallback);
        // This runs before checkProcess, so it receives the app type exactly as fromMap left it,
        // even if that value is -1.
        SdkInitializer.getInstance().setEnabled(this.configInfo.isPassPrivacy(), this.configInfo.getAppType());
        checkProcess(context, str, this.configInfo);
        // Every later step runs only in the configured process. In any other process initSdk
        // returns after filling configInfo.
        if (!this.inOtherProcess) {
            Wave.start();
            SdkBootstrap.runDynamicTaskIfNeeded(context);
            ChannelInfoManager.getInstance().init(context);
            ConfigCache.getInstance().init(context);
            refreshDeviceConfig(context);
            PluginAuthManager.getInstance().setClientId(str);
            // State 1 marks init as started. The hook task raises it to 2, and registerLoginInfo
            // checks against that.
            ActivityStateManager.getInstance().setState(1);
            // Final copies let the anonymous task below capture the arguments.
            final Map<String, String> map2 = map;
            final Context context2 = context;
            final SdkInitCallback sdkInitCallback2 = sdkInitCallback;
            // Plugin loading, state 2 and onInitFinished all happen only when HookManager runs
            // this task's doTask, not on return from initSdk.
            HookManager.install(context2, map.get(StringDecryptor.decrypt(new byte[]{}, 106)), new SafetyTask() {
                @Override
                public void doTask() {
                    LOG.d(StringDecryptor.decrypt(new byte[]{}, 29), StringDecryptor.decrypt(new byte[]{}, 25));
                    // Plugins are loaded with the context from ClientContextProvider rather than
                    // the context passed to initSdk.
                    PluginLoader.loadPlugins(ClientContextProvider.getContext(), map2);
                    ActivityStateManager.getInstance().setState(2);
                    sdkInitCallback2.onInitFinished();
                }
            });
        }
    }

    @Override
    public void jumpGameCenter(Activity activity) {
        // Builds five launch extras. Two of them carry the calling app's package name, which is
        // also passed separately to JumpUtils.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decrypt(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 172));
        hashMap.put(StringDecryptor.decrypt(new byte[]{}, 237), activity.getPackageName());
        hashMap.put(StringDecryptor.decrypt(new byte[]{}, 132), activity.getPackageName());
        hashMap.put(StringDecoder.decode(new byte[]{}, 134), StringDecryptor.decrypt(new byte[]{}, 241));
        hashMap.put(StringDecoder.decode(new byte[]{}, 132), StringDecryptor.decrypt(new byte[]{}, 134));
        JumpUtils.jumpToGameCenter(activity, StringDecoder.decode(new byte[]{}, 35), activity.getPackageName(), hashMap);
    }

    @Override
    public void onCrash(Throwable th) {
        CrashReporter.getInstance().report(th, true);
    }

    @Override
    public void onPrivacyAgreed(Context context) {
        // Startup reporting is handed to SdkInitializer once the user has agreed to the privacy
        // terms.
        SdkInitializer.getInstance().reportStartup(context);
    }

    /**
     * Payment calls do nothing in the base class. VivoSdkClient overrides these.
     */
    @Override
    public void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
    }

    @Override
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
    }

    @Override
    public void registerLoginInfo(Activity activity, String str, String str2, String str3, String str4) {
        // Moves the state to 3 and then straight to 4, but only while the state is at most 2, that
        // is, set during init. Calling this again once the state is 4 changes nothing.
        if (ActivityStateManager.getInstance().getState() <= 2) {
            ActivityStateManager.getInstance().setState(3);
            ActivityStateManager.getInstance().setState(4);
        }
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void sendCommand(Context context, String str, String str2, VivoCallback vivoCallback) {
    }

    @Override
    public void showCoolLight(int i) {
    }
}
