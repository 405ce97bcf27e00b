/*
 * Holds the application context, app id and config given to init, and decides whether
 * vivo-specific support applies. checkVivoSupport reads one of two stored booleans depending on
 * whether Helpers reports a vivo device, forces false when flag is 2, then resolveVivoFlag falls
 * back to the initialized flag on other devices. onInitialized sets that flag and starts
 * SdkClientManager with the values from init, so init must run first.
 */
package com.vivo.unionsdk.auth;

import android.content.Context;

import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class SdkConfigManager {
    private String appId;
    private Context appContext;
    private VivoConfigInfo configInfo;
    private boolean initialized = false;

    public static SdkConfigManager getInstance() {
        return ConfigHolder.INSTANCE;
    }

    private SdkConfigManager() {
    }

    public void init(Context context, String appId, VivoConfigInfo configInfo) {
        this.appContext = context.getApplicationContext();
        this.appId = appId;
        this.configInfo = configInfo;
    }

    public boolean checkVivoSupport(Context context, int flag) {
        boolean ability;
        // On a vivo device the stored value is used as is; elsewhere a different stored value is
        // inverted.
        if (Helpers.isVivoMobile()) {
            ability = SettingsStore.getInstance(context).getBoolean(StringDecoder.decode(new byte[]{}, 173));
        } else {
            ability = !SettingsStore.getInstance(context).getBoolean(StringDecoder.decode(new byte[]{}, 103));
        }
        LOG.d(StringDecryptor.decode(new byte[]{}, 29), StringDecryptor.decode(new byte[]{}, 185) + Helpers.isVivoMobile() + StringDecoder.decode(new byte[]{}, 56) + ability);
        if (flag == 2) {
            ability = false;
        }
        return getInstance().resolveVivoFlag(ability);
    }

    public boolean resolveVivoFlag(boolean current) {
        // A vivo device returns current; elsewhere true stays true and false becomes initialized.
        // For example, on another device with flag 2, the result is whether onInitialized has run.
        return (Helpers.isVivoMobile() || current) ? current : this.initialized;
    }

    public void onInitialized() {
        this.initialized = true;
        LOG.d(StringDecoder.decode(new byte[]{}, 125), StringDecryptor.decode(new byte[]{}, 78));
        // Relies on init having set appContext; otherwise getPackageName below would throw a
        // NullPointerException.
        SdkClientManager.getInstance().initWithCallback(this.appContext, this.appId, this.configInfo);
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 182), StringDecryptor.decode(new byte[]{}, 68));
        Context context = this.appContext;
        EventReporter.report(params, context, 1, context.getPackageName(), null);
    }

    public static class ConfigHolder {
    public static SdkConfigManager INSTANCE = new SdkConfigManager();
}
}
