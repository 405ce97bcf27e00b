/*
 * Obtains and caches a server-issued device id through a single instance held by InstanceHolder.
 * requestDeviceId starts a thread running IdCallbackTask, and release posts idleTask, which waits
 * while the server config allows and then sends a ReportTask built from the shared requestTask.
 * That request task uses this instance as both IdProvider (device info) and ConfigProvider (app
 * key). The reply reaches idCallbackTask, which passes a result of 1100 to parseServerResponse to
 * store the id and notify the registered callback. getServerId later returns the id from memory,
 * from the cache or from the store, or returns a Base64 fallback with a prefix.
 */
package com.vivo.mobilead.antifraud.identity;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.context.AppContextHolder;
import com.vivo.mobilead.antifraud.core.ServerIdHolder;
import com.vivo.mobilead.antifraud.context.ErrorReporter;
import com.vivo.mobilead.antifraud.context.ServerConfig;
import com.vivo.mobilead.antifraud.core.cache.FailedRequestCache;
import com.vivo.mobilead.antifraud.core.config.ServerConfigStore;
import com.vivo.mobilead.antifraud.identity.DeviceInfo;
import com.vivo.mobilead.antifraud.thread.AsyncTask;
import com.vivo.mobilead.antifraud.thread.ThreadManager;
import com.vivo.mobilead.antifraud.codec.Base64Util;
import com.vivo.mobilead.antifraud.codec.HexCodec;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONObject;

public class DeviceIdManager implements IdProvider, ConfigProvider {
    private static final String NULL_VALUE = null;
    /**
     * Error codes passed to the server id callback's onError; onFailure maps client codes 0 and 1
     * to ERROR_UNKNOWN, 2 and 3 to ERROR_NETWORK, and every other code to ERROR_ILLEGAL_ARG.
     */
    private static final int ERROR_UNKNOWN = -1;
    private static final int ERROR_NETWORK = -2;
    private static final int ERROR_ILLEGAL_ARG = -3;

    private static int ERROR_ILLEGAL_STATE = -4;

    /**
     * Builds idleTask and idCallbackTask before requestTask, because requestTask keeps the
     * callback reference it is given; built first, it would hold null.
     */
    private DeviceIdManager() {
        idleTask = new AsyncTask(true, 1) {
            @Override
            public final void run() {
                try {
                    // Delays the request by a second while the server config allows more attempts
                    ServerConfig serverConfig = AppContextHolder.getInstance().getServerConfig();
                    if (serverConfig != null) {
                        if (serverConfig.getRetryLimit() > 0
                            && !DeviceInfo.isDeviceRooted()) {
                            // The count goes up on every run. With a retry limit of 3, runs one to
                            // three each repost this task one second later, and run four (about
                            // three seconds in) falls through to the report.
                            if (getRequestCount(DeviceIdManager.this).incrementAndGet()
                                <= serverConfig.getRetryLimit()) {
                                ThreadManager.getInstance().postDelayed(this, 1, 1000L, false);
                                return;
                            }
                        }
                    }
                    // Resetting the counter lets the next release start a full delay cycle again.
                    getRequestCount(DeviceIdManager.this).set(0);
                    RequestTask requestTask = DeviceIdManager.getRequestTask(DeviceIdManager.this);
                    boolean success = requestTask.isSuccess;
                    if (!VivoAntiFraud.option.isReportEnabled()) {
                        return;
                    }
                    // The report reuses the shared requestTask, so its success flag and retry
                    // count come from that object.
                    new ReportTask(requestTask, success, requestTask.retryCount, false, 0L, false)
                        .postTask();
                } catch (Exception e) {
                }
            }
        };
        // Handles the reply to the device-info POST; requestTask carries this callback, and
        // ReportTask hands it to HttpClient.
        idCallbackTask = new com.vivo.mobilead.antifraud.net.HttpClient.HttpCallback<Object>(
            true, 2) {
            @Override
            public final void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int result = jsonObject.getInt(StringDecryptor.decryptString(new byte[]{}, 57));
                    // Only 1100 counts as success; any other result goes to onFailure with that
                    // value as the code.
                    if (result != 1100) {
                        onFailure("", result);
                    } else if (params.cancelled) {
                        VivoAntiFraud.getServerIdCallback()
                            .onError(ERROR_ILLEGAL_ARG);
                    } else if (!parseServerResponse(jsonObject)) {
                        onFailure("", result);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public final boolean onFailure(String message, int code) {
                boolean retryAble;
                int mode;
                int errorCode;
                String deviceInfo;
                // For code 1902 with another attempt left, the body is rebuilt with fresh device
                // info before the base class decides on a retry. For example, retryCount 0 and
                // maxRetries 3 give 1 < 3, so the body is replaced.
                if (code == 1902) {
                    if (this.params.retryCount + 1 < this.params.maxRetries) {
                        mode = VivoAntiFraud.option.isExtendedMode() ? 1 : 0;
                        deviceInfo = DeviceIdStore.getInstance()
                            .buildDeviceInfo(mode);
                        this.params.body = deviceInfo.getBytes();
                    }
                }
                // When the base class reports the failure as retryable, the current body and URL
                // are saved in FailedRequestCache and the callback gets a mapped error code.
                retryAble = super.onFailure(message, code);
                if (retryAble) {
                    FailedRequestCache.getInstance()
                        .save(new String(this.params.body),
                            this.params.url);
                    if (VivoAntiFraud.getServerIdCallback() != null) {
                        if (code == 0 || code == 1) {
                            errorCode = ERROR_UNKNOWN;
                        } else if (code != 2 && code != 3) {
                            errorCode = ERROR_ILLEGAL_ARG;
                        } else {
                            errorCode = ERROR_NETWORK;
                        }
                        VivoAntiFraud.getServerIdCallback()
                            .onError(errorCode);
                    }
                }
                return retryAble;
            }

        };

        // One RequestTask serves every report, with this instance as both its device-info provider
        // and its app-key provider.
        requestTask = new RequestTask(this, this, true, 1, idCallbackTask, "");
    }

    /**
     * InstanceHolder uses this constructor to create the single instance; it only delegates to the
     * private constructor.
     */
    public DeviceIdManager(byte b) {
        this();
    }

    /**
     * Static accessors let the anonymous tasks in the constructor read this instance's counter and
     * request task.
     */
    public static AtomicInteger getRequestCount(DeviceIdManager manager) {
        return manager.requestCount;
    }

    public static RequestTask getRequestTask(DeviceIdManager manager) {
        return manager.requestTask;
    }

    /**
     * Returns null for an empty path and fills an empty proto with a default. A path with the
     * recognised prefix is returned unchanged. A proto with the other recognised prefix is joined
     * directly to the path. Otherwise a prefix chosen by primary goes in front, and a proto equal
     * to the path is first replaced.
     */
    public static String resolveUrl(String proto, String path, boolean primary) {
        if (TextUtils.isEmpty(path)) {
            return NULL_VALUE;
        }

        if (TextUtils.isEmpty(proto)) {
            proto = StringDecryptor.decryptString(new byte[]{}, 229);
        }
        if (path.startsWith(StringDecoder.decode(new byte[]{}, 8))) {
            return path;
        }
        StringBuilder builder;
        if (proto.startsWith(StringDecryptor.decryptString(new byte[]{}, 64))) {
            builder = new StringBuilder();
        } else {
            if (proto.equals(path)) {
                proto = StringDecryptor.decryptString(new byte[]{}, 191);
            }
            builder = primary ? new StringBuilder(StringDecoder.decode(new byte[]{}, 63))
                : new StringBuilder(StringDecoder.decode(new byte[]{}, 93));
        }
        return builder.append(proto)
            .append(path)
            .toString();
    }

    public static DeviceIdManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Leaves the stored config unchanged unless both values are present and non-negative, because
     * optInt falls back to -1.
     */
    private static void applyConfig(JSONObject object) {
        int interval = object.optInt(StringDecryptor.decryptString(new byte[]{}, 224), -1);
        int limit = object.optInt(StringDecoder.decode(new byte[]{}, 121), -1);
        if (interval < 0 || limit < 0) {
            return;
        }
        ServerConfigStore.getInstance()
            .update(limit, interval);
    }

    private AtomicInteger requestCount = new AtomicInteger(0);
    private com.vivo.mobilead.antifraud.thread.AsyncTask idleTask;
    private RequestTask requestTask;
    private com.vivo.mobilead.antifraud.net.HttpClient.HttpCallback idCallbackTask;

    /**
     * Each call starts its own plain thread, so calls do not queue behind one another.
     */
    public final void requestDeviceId(VivoAntiFraud.IDeviceIdCallback callback, boolean force) {
        new Thread(new IdCallbackTask(this, force, callback)).start();
    }

    /**
     * Returns false when the nested response object is missing or the id in it is empty. Once an
     * id is found it returns true, even if saving it or notifying the callback throws.
     */
    public final boolean parseServerResponse(JSONObject object) {
        boolean result = true;

        String s;
        try {
            JSONObject response = object.getJSONObject(HexCodec.decodeInverted(StringDecoder.decode(
                new byte[]{}, 77)));
            s = response.optString(HexCodec.decodeInverted(StringDecryptor.decryptString(new byte[]{}, 30)));
            int sampleRate = response.optInt(StringDecoder.decode(new byte[]{}, 216), -1);
            int interval = response.optInt(StringDecoder.decode(new byte[]{}, 54), -1);
            // The sample rate and interval update ServerConfigStore even when the reply carries no
            // id.
            if (sampleRate < 0 || interval < 0) {
            } else {
                ServerConfigStore.getInstance().update(interval, sampleRate);
            }
            if (TextUtils.isEmpty(s)) {
                return false;
            }
        }
        catch(Exception e) {
            return false;
        }

        try {
            DeviceIdentifier.getInstance().saveValue(s);
            if(VivoAntiFraud.getServerIdCallback() != null) {
                // The id is kept in memory only when a callback is registered, and quitAll runs
                // only after a successful save and notification.
                ServerIdHolder.serverId = s;
                VivoAntiFraud.getServerIdCallback().onSuccess(new StringBuilder(StringDecoder
                    .decode(new byte[]{}, 76)).append(s).toString());
            }

            ThreadManager.quitAll();
        }
        catch(Exception e) {
        }

        return result;
    }


    /**
     * Looks in four places in order: the in-memory id, the DeviceIdentifier cache, the stored
     * device info, and freshly built device info. Each kind of result gets its own prefix. The
     * method is synchronized, so concurrent calls do not both fill ServerIdHolder.serverId.
     */
    public final synchronized String getServerId() {
        if (!TextUtils.isEmpty(ServerIdHolder.serverId)) {
            return new StringBuilder(StringDecoder.decode(new byte[]{}, 254)).append(
                ServerIdHolder.serverId)
                .toString();
        }

        String cachedValue = DeviceIdentifier.getInstance()
            .getCachedValue();
        if (!TextUtils.isEmpty(cachedValue)) {
            // A cache hit is copied into memory so the next call returns at the first check.
            ServerIdHolder.serverId = cachedValue;
            return new StringBuilder(StringDecoder.decode(new byte[]{}, 30)).append(
                ServerIdHolder.serverId)
                .toString();
        }

        String deviceInfo = DeviceIdStore.getInstance()
            .getDeviceInfo();
        if (!TextUtils.isEmpty(deviceInfo)) {
            return new StringBuilder(StringDecoder.decode(new byte[]{}, 254)).append(deviceInfo)
                .toString();
        }
        try {
            // Without options, device info cannot be built, so an error report in Base64 is
            // returned instead.
            if (VivoAntiFraud.option == null) {
                String error = HexCodec.decodeInverted(StringDecoder.decode(new byte[]{}, 18));
                try {
                    return new StringBuilder(StringDecoder.decode(new byte[]{}, 175)).append(
                        Base64Util.encodeBase64(ErrorReporter.getInstance()
                            .buildErrorReport(new
                                IllegalAccessException(error))
                            .getBytes()))
                        .toString();
                } catch (Exception e) {
                    // If building the report fails, the message and the exception text are encoded
                    // with flag 0 (Base64.DEFAULT), which adds line breaks.
                    return new StringBuilder(StringDecoder.decode(new byte[]{}, 88)).append(
                        Base64.encodeToString((error + StringDecoder.decode(new byte[]{}, 133) +
                            e)
                            .getBytes(), 0))
                        .toString();
                }
            }
            // The extended mode option selects mode 1 or mode 0 for the device info build.
            deviceInfo =
                DeviceIdStore.getInstance().buildDeviceInfo(VivoAntiFraud.option.isExtendedMode()
                    ? 1 : 0);
            if (!TextUtils.isEmpty(deviceInfo)) {
                try {
                    return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 148)).append(
                        Base64Util.encodeBase64(deviceInfo.getBytes()))
                        .toString();
                } catch (Exception e) {
                    try {
                        return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 185)).append(
                            Base64Util.encodeBase64(ErrorReporter
                                .getInstance()
                                .buildErrorReport(e)
                                .getBytes()))
                            .toString();
                    } catch (Exception e1) {
                        return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 146)).append(
                            Base64.encodeToString(e1.toString()
                                .getBytes(), 0))
                            .toString();
                    }
                }
            } else {
                return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 158)).append(
                    Base64Util.encodeBase64(ErrorReporter.getInstance()
                        .buildErrorReport(new IllegalStateException())
                        .getBytes()))
                    .toString();
            }
        } catch (IOException e) {
            // Catches only IOException from the fallback path; the result is the exception text in
            // Base64 behind its own prefix.
            return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 13)).append(
                Base64.encodeToString(e.toString()
                    .getBytes(), 0))
                .toString();
        }
    }

    @Override
    public String getDeviceInfo() {
        ServerConfig serverConfig = AppContextHolder.getInstance()
            .getServerConfig();
        // Packs two flags: bit 0 for extended mode and bit 1 for an enabled or missing server
        // config. With no config and extended mode on the value is 1 | 2 = 3; with a disabled
        // config and extended mode off it is 0.
        int enableDeviceType = (serverConfig == null || serverConfig.isEnabled()) ? 1 : 0;
        int extendedMode = VivoAntiFraud.option.isExtendedMode() ? 1 : 0;
        return DeviceIdStore.getInstance().buildDeviceInfo(extendedMode | (enableDeviceType << 1));
    }

    /**
     * Starts the delayed report cycle in idleTask rather than sending at once.
     */
    public final void release() {
        idleTask.postTask();
    }

    @Override
    public String getAppKey() {
        return VivoAntiFraud.option.getAppKey();
    }

    /**
     * Holds the providers, the HTTP callback and the url and serverId slots that ReportTask fills
     * just before it sends.
     */
    public static class RequestTask {
        private static String packageName = "com.vivo.mobilead.antifraud";
        private static String buildType = "release";
        private static String flavor = "";
        private static int versionCode = -1;
        private static String versionName = "";
        private static boolean debug = false;
        private static boolean verbose = false;

        private IdProvider provider;
        private ConfigProvider config;
        private String tag;
        public com.vivo.mobilead.antifraud.net.HttpClient.HttpCallback<?> callback;
        public boolean isSuccess;
        public int retryCount;
        private String url;
        private String serverId;

        public RequestTask() {
        }

        /**
         * The url and serverId fields stay null until a ReportTask run fills them from the
         * providers.
         */
        public RequestTask(IdProvider idProvider, ConfigProvider configProvider, boolean success, int retries,
                           com.vivo.mobilead.antifraud.net.HttpClient.HttpCallback<?> httpCallback,
                           String tag) {
            url = null;
            serverId = null;
            config = null;
            callback = null;
            provider = idProvider;
            config = configProvider;
            isSuccess = true;
            retryCount = 1;
            callback = httpCallback;
            this.tag = tag;
        }

        public static IdProvider getProvider(RequestTask task) {
            return task.provider;
        }

        /**
         * Despite its name, this writes the url field; ReportTask stores the device info there and
         * later posts it as the body.
         */
        public static String setServerId(RequestTask task, String s) {
            task.url = s;
            return s;
        }

        /**
         * Skips the report entirely when reporting is turned off in the options.
         */
        private void postTask(boolean success) {
            if (!VivoAntiFraud.option.isReportEnabled()) {
                return;
            }

            new ReportTask(this, success, this.retryCount, false, 0L, false).postTask();
        }

        public static String getServerId(RequestTask task) {
            return task.serverId;
        }

        public static String getUrl(RequestTask task) {
            return task.url;
        }

        public static ConfigProvider getConfig(RequestTask task) {
            return task.config;
        }

        public static String setServerIdValue(RequestTask task, String s) {
            task.serverId = s;
            return s;
        }

        public final void postTask() {
            this.postTask(this.isSuccess);
        }
    }

    /**
     * The holder class creates INSTANCE the first time getInstance is called, and JVM class
     * initialisation makes that creation happen only once.
     */
    public static final class InstanceHolder {
        private static final DeviceIdManager INSTANCE = new DeviceIdManager((byte) 0);

        private InstanceHolder() {
        }

        public static DeviceIdManager getInstance() {
            return INSTANCE;
        }

    }
}
