/*
 * Static entry point of the anti-fraud module, and init has to run first. It checks its arguments,
 * stores the application context in AppContextHolder, keeps the options in the public option field
 * and starts DeviceIdentifier with the package name and app id. getDeviceId then hands the request
 * to DeviceIdManager, and a separate callback slot can be set and read for server id results.
 */
package com.vivo.mobilead.antifraud;

import android.content.Context;

import com.vivo.mobilead.antifraud.context.AppContextHolder;
import com.vivo.mobilead.antifraud.identity.DeviceIdManager;
import com.vivo.mobilead.antifraud.identity.DeviceIdentifier;

import java.util.Set;

/**
 * Entry of the anti-fraud module: holds the options it was started with and the callback that
 * receives the server device id.
 */
public final class VivoAntiFraud {
    /**
     * init writes this and other code reads it; volatile makes a write on one thread visible to
     * the others, and calling init again replaces the value.
     */
    public static volatile VivoOption option;
    private static volatile IDeviceIdCallback serverIdCallback;

    private VivoAntiFraud() {
    }

    /**
     * Starts the module: keeps the application context and the options, and opens the local id
     * stores of this app.
     */
    public static void init(Context context, VivoOption vivoOption) {
        if (context == null || vivoOption == null) {
            // Both arguments are required, and nothing is stored when either is null.
            throw new IllegalArgumentException("context and option are required");
        }
        Context appContext = context.getApplicationContext();
        // getApplicationContext can return null in some setups, so the given context is kept
        // instead.
        AppContextHolder.context = appContext != null ? appContext : context;
        option = vivoOption;
        DeviceIdentifier.getInstance().init(context.getPackageName(), vivoOption.getAppId());
    }

    /**
     * Asks for the server device id; the answer goes to the callback.
     */
    public static void getDeviceId(IDeviceIdCallback callback, boolean force) {
        // The callback goes straight to DeviceIdManager and is not stored in serverIdCallback;
        // force is passed on unchanged.
        DeviceIdManager.getInstance().requestDeviceId(callback, force);
    }

    public static IDeviceIdCallback getServerIdCallback() {
        return serverIdCallback;
    }

    public static void setServerIdCallback(IDeviceIdCallback callback) {
        serverIdCallback = callback;
    }

    public interface IDeviceIdCallback {
        void onSuccess(String deviceId);

        void onError(int code);
    }

    /**
     * The options the media starts the module with.
     */
    public static class VivoOption {
        private String appName;
        private String appId;
        private String appKey;
        /**
         * Defaults are reporting on, extended mode off, no blocked keys (null) and both timeouts
         * at 10000, until a setter changes them.
         */
        private boolean reportEnabled = true;
        private boolean extendedMode;
        private Set<String> blockedKeys;
        private int connectTimeout = 10000;
        private int readTimeout = 10000;

        public String getAppName() {
            return appName;
        }

        /**
         * Each setter returns this, so options can be chained, e.g. new
         * VivoOption().setAppId(id).setAppKey(key).
         */
        public VivoOption setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public VivoOption setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public String getAppKey() {
            return appKey;
        }

        public VivoOption setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public boolean isReportEnabled() {
            return reportEnabled;
        }

        public VivoOption setReportEnabled(boolean reportEnabled) {
            this.reportEnabled = reportEnabled;
            return this;
        }

        public boolean isExtendedMode() {
            return extendedMode;
        }

        public VivoOption setExtendedMode(boolean extendedMode) {
            this.extendedMode = extendedMode;
            return this;
        }

        public Set<String> getBlockedKeys() {
            return blockedKeys;
        }

        public VivoOption setBlockedKeys(Set<String> blockedKeys) {
            // The given set is stored as it is, not copied, so later changes made by the caller
            // show through.
            this.blockedKeys = blockedKeys;
            return this;
        }

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public VivoOption setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public int getReadTimeout() {
            return readTimeout;
        }

        public VivoOption setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }
    }
}
