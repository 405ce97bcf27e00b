/*
 * Singleton that gates SDK startup reporting and the plugin update check on cached remote config.
 * reportStartup is the main entry: it forces enabled on and sends one startup event whose contents
 * depend on SdkConfigManager's support check. When support is absent it also asks SdkController to
 * reconnect, and it then runs initialize. initialize triggers an async config refresh that records
 * a product-match flag in SettingsStore. It starts UpdateStarter only when several config and
 * device conditions hold.
 */
package com.vivo.unionsdk.auth;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.cache.ConfigCache;
import com.vivo.unionsdk.plugin.update.UpdateStarter;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class SdkInitializer {

    /**
     * Defaults to true, and reportStartup sets it true again; while it stays true, setChannel has
     * no effect.
     */
    private boolean enabled = true;
    /**
     * Sent in the startup event when vivo support is absent; changed only through setChannel.
     */
    private int reportCode = 1;
    private int reportType = 1;

    /**
     * Holder-class idiom: the instance is built when InstanceHolder is first loaded, which the JVM
     * does once.
     */
    public static SdkInitializer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // Stores whether the refreshed config value matches this device's product.
    private void checkProductModel(final Context context) {
        // The config key differs between vivo and other devices, and the same key names the stored
        // flag.
        final String key = Helpers.isVivoMobile() ? StringDecoder.decodeString(new byte[]{}, 42) : StringDecoder.decodeString(new byte[]{}, 162);
        ConfigCache.getInstance().requestUpdate(context.getPackageName(), new ConfigCache.RefreshListener() {
            @Override
            public void onUpdate() {
                ConfigCache cache = ConfigCache.getInstance();
                String value = cache.getString(key, "");
                // Example: an empty or missing value stores false, while a value containing
                // Device.getProductName() or the fixed marker stores true.
                boolean hasValue = !TextUtils.isEmpty(value) && (value.contains(StringDecryptor.decryptString(new byte[]{}, 87)) || value.contains(Device.getProductName()));
                final SettingsStore settings = SettingsStore.getInstance(context);
                settings.putBoolean(key, hasValue);
            }
        });
    }

    public boolean isEnabled() {

        return this.enabled;
    }

    public void setEnabled(boolean enabled, int reportType) {

        this.enabled = enabled;
        // Passing -1 keeps the current report type.
        if (reportType != -1) {
            this.reportType = reportType;
        }
    }

    public void initialize(Context context) {

        if (context == null) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 101), StringDecryptor.decryptString(new byte[]{}, 54));
            return;
        }
        checkProductModel(context);
        final ConfigCache cache = ConfigCache.getInstance();
        final String launcherSwitch = StringDecryptor.decryptString(new byte[]{}, 135);
        final String s = StringDecoder.decodeString(new byte[]{}, 187);
        final String val = cache.getString(launcherSwitch, s);
        final String entry = StringDecryptor.decryptString(new byte[]{}, 179);
        // The update check is enabled only when the cached switch value exactly matches the
        // expected entry; a missing key yields the default s.
        final boolean enable = TextUtils.equals(val, entry);
        final ConfigCache cache1 = ConfigCache.getInstance();
        final String configKey = StringDecryptor.decryptString(new byte[]{}, 239);
        final String defaultVal = String.valueOf(23);
        final String val1 = cache1.getString(configKey, defaultVal);
        // Minimum API level for the update check, "23" when the key is absent. For example, a
        // cached "26" on an API 24 device skips the check.
        final int minSdkId = Helpers.stringToInt(val1, 23);
        // All four conditions must hold: third-party app, switch on, API level at least the
        // minimum, and not a vivo device.
        if (Helpers.isThirdApp() && enable && Build.VERSION.SDK_INT >= minSdkId && !Helpers.isVivoMobile()) {
            UpdateStarter.checkForUpdate(context);
        }
        String msg = StringDecoder.decodeString(new byte[]{}, 241) + Helpers.isVivoMobile();
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 5), msg);
    }


    public void reportStartup(Context context) {
        this.enabled = true;
        final Context app = context.getApplicationContext();
        // The supported path reports with the application context and type 1; otherwise reportCode
        // and reportType are sent with the caller's context.
        if (SdkConfigManager.getInstance().checkVivoSupport(context, this.reportType)) {
            final HashMap<String, String> params = new HashMap<>();
            params.put(StringDecryptor.decryptString(new byte[]{}, 23),
                    String.valueOf(System.currentTimeMillis()));
            params.put(StringDecoder.decodeString(new byte[]{}, 178),
                    StringDecryptor.decryptString(new byte[]{}, 211));
            params.put(StringDecryptor.decryptString(new byte[]{}, 123), StringDecoder.decodeString(new byte[]{}, 48));
            EventReporter.report(params, app, 1, app.getPackageName(), null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decodeString(new byte[]{}, 148),
                    StringDecryptor.decryptString(new byte[]{}, 223));
            params.put(StringDecoder.decodeString(new byte[]{}, 251), String.valueOf(this.reportCode));

            EventReporter.report(params, context, this.reportType, context.getPackageName(), null);
        }
        // Support is checked a second time here, and reconnect runs only when this check fails.
        if (!SdkConfigManager.getInstance().checkVivoSupport(context, this.reportType)) {
            SdkController.getInstance().reconnect();
        }
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 209), StringDecryptor.decryptString(new byte[]{}, 109));
        // initialize runs after the event is sent, whichever path was taken.
        initialize(context);
    }

    public void setChannel(int channel) {
        // Only applies while disabled, which requires a prior setEnabled(false, ...).
        if (this.enabled) {
            return;
        }
        this.reportCode = channel;
    }

    public static class InstanceHolder {
        public static final SdkInitializer INSTANCE = new SdkInitializer();
    }
}
