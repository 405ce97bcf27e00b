/*
 * Keeps one process-wide manager that owns a dynamic proxy of the client interface and, once
 * loaded, the real client. Callers can get the proxy early; each call on it is wrapped as an
 * InvokeTask and enqueued in SdkInitQueue, so calls made before loading are queued. init prepares
 * config, crash reporting, activity tracking and parameters, creates the proxy, may install a
 * default hostname verifier, and then asks ClientLoader for the client. ClientLoadListener later
 * stores the result through the static setters. Only takeActivityInfos is synchronized.
 */
package com.vivo.unionsdk.client2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.cache.ConfigCache;
import com.vivo.unionsdk.check.SdkBootstrap;
import com.vivo.unionsdk.initqueue.InvokeTask;
import com.vivo.unionsdk.initqueue.SdkInitQueue;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.auth.SdkInitializer;
import com.vivo.unionsdk.activitystate.tracker.ActivityTracker;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.ssl.CertHostnameVerifier;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * Holds the dynamically loaded SdkClient and a proxy client whose calls are queued for it.
 */
public class SdkClientManager {
    /**
     * Method names that trigger a device id lookup before queuing; the static block fills it with
     * every blocked name plus three more.
     */
    private static final Set<String> interceptNames = new HashSet<>();
    /**
     * Method names that are checked with DoubleCallInterceptor before a proxy call may go ahead.
     */
    private static final Set<String> blockedNames = new HashSet<>();

    public static class SingletonHolder {
        private static final SdkClientManager instance = new SdkClientManager();

        public static SdkClientManager getInstance() {
            return instance;
        }
    }

    private ISdkClient proxyClient;
    /**
     * Null until ClientLoadListener stores the loaded client.
     */
    private ISdkClient sdkClient;
    /**
     * Despite its name this is an ActivityTracker; it becomes null after takeActivityInfos.
     */
    private ActivityTracker loader;
    private Context context;
    private SdkInitCallback initCallback;
    private final Map<String, String> params;
    private final SdkInitQueue dispatcher;
    /**
     * Stays 1 until init reads the app type from the config info.
     */
    private int appType = 1;
    /**
     * Set from the loader's getClient(), separately from sdkClient; initWithCallback passes this
     * one to the queue.
     */
    private ISdkClient loadedClient;
    private final HostnameVerifier hostnameVerifier;

    static {
        blockedNames.add(StringDecryptor.decryptString(new byte[]{}, 106));
        blockedNames.add(StringDecryptor.decryptString(new byte[]{}, 199));
        blockedNames.add(StringDecryptor.decryptString(new byte[]{}, 124));
        // Added first so that every blocked name is also intercepted.
        interceptNames.addAll(getBlockedNames());
        interceptNames.add(StringDecoder.decode(new byte[]{}, 178));
        interceptNames.add(StringDecryptor.decryptString(new byte[]{}, 26));
        interceptNames.add(StringDecoder.decode(new byte[]{}, 165));
    }

    private SdkClientManager() {
        this.hostnameVerifier = new CertHostnameVerifier(false);
        this.params = new HashMap<>();
        this.dispatcher = new SdkInitQueue();
        this.loader = new ActivityTracker();
    }

    private ISdkClient createProxyClient() {
        // Every call on the proxy is queued for the loaded client; repeated blocked calls are dropped.
        InvocationHandler invocationHandler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // A call goes ahead when its name is not blocked, or when the interceptor returns
                // false for its full signature; otherwise it reaches the error log below.
                if (!getBlockedNames().contains(method.getName()) || !DoubleCallInterceptor.intercept(method.toGenericString())) {
                    LOG.d(StringDecryptor.decryptString(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 27) + method.toGenericString() + StringDecoder.decode(new byte[]{}, 67) + Helpers.isDynamicEnv());
                    // For one specific method name, the privacy switch is turned on with the
                    // current app type before the call is queued.
                    if (TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 162), method.getName())) {
                        boolean privacyPassed = true;
                        SdkInitializer.getInstance().setEnabled(privacyPassed, SdkClientManager.this.appType);
                    }
                    // The lookup uses the application context stored by init.
                    if (getInterceptNames().contains(method.getName())) {
                        MiitIds.getDeviceAvalidIds(SdkClientManager.this.context);
                    }
                    // The call is queued even if the real client is still missing; the warning
                    // below only logs that case.
                    SdkClientManager.this.dispatcher.enqueue(new InvokeTask(method, args));
                    if (SdkClientManager.this.sdkClient == null) {
                        LOG.w(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 203) + method.toGenericString());
                    }
                    // Every proxy call returns null to its caller, so no result from the real
                    // client comes back through here.
                    return null;
                }
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 184) + method.toGenericString());
                return null;
            }
        };
        // The proxy is defined in this class's loader and implements only ISdkClient.
        return (ISdkClient) Proxy.newProxyInstance(SdkClientManager.class.getClassLoader(), new Class[]{ISdkClient.class}, invocationHandler);
    }

    public static SdkClientManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public ISdkClient getProxyClient() {
        // Built on the first request and reused after that; init calls this so the proxy exists
        // before loading starts.
        if (this.proxyClient == null) {
            this.proxyClient = createProxyClient();
        }
        return this.proxyClient;
    }

    public ClassLoader getClassLoader2() {
        // Before loading this returns the manager's own loader; after that, the loader that
        // defined the client's class.
        if (this.sdkClient == null) {
            return SdkClientManager.class.getClassLoader();
        }
        return this.sdkClient.getClass().getClassLoader();
    }

    public void init(Context context, final String channelId, final VivoConfigInfo vivoConfigInfo) {
        SdkBootstrap.verifyClientInterfaces();
        ConfigCache.getInstance().init(context);
        final StabilityReporter.StabilityRecord stabilityRecord = new StabilityReporter.StabilityRecord();
        final long currentTimeMillis = System.currentTimeMillis();
        // Only the application context is kept on the manager, so a passed activity is not held
        // here.
        this.context = context.getApplicationContext();
        CrashReporter.getInstance().init(context);
        // The tracker is null once takeActivityInfos has run, so registration is skipped after
        // that.
        if (this.loader != null) {
            this.loader.register(context);
        }
        // Config values are merged into the params map that getParams exposes.
        vivoConfigInfo.appendToMap(this.params);
        this.appType = vivoConfigInfo.getAppType();
        // Privacy state comes from config here; a later proxied call with the special method name
        // can only switch it on.
        SdkInitializer.getInstance().setEnabled(vivoConfigInfo.isPassPrivacy(), vivoConfigInfo.getAppType());
        getProxyClient();
        configureHostnameVerifier(context);
        ClientLoader clientLoader = new ClientLoader();
        // The listener gets the start timestamp and stability record so it can fill in load
        // duration; channelId becomes the listener's appId.
        clientLoader.requestClient(context, new ClientLoadListener(this, clientLoader, stabilityRecord, currentTimeMillis, context, channelId, vivoConfigInfo), vivoConfigInfo.getAppType());
        // Measures only the time until requestClient returns, not a load that completes later.
        stabilityRecord.initDuration = System.currentTimeMillis() - currentTimeMillis;
    }

    public void setInitCallback(final SdkInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public void addParam(String str, String str2) {
        this.params.put(str, str2);
    }

    /**
     * Passes the client stored by setLoadedClient, not the proxy, so before loading that argument
     * is null. The inner callback only logs, and the config's own callback is passed separately.
     */
    public void initWithCallback(Context context, String channelId, VivoConfigInfo vivoConfigInfo) {
        vivoConfigInfo.appendToMap(this.params);
        this.dispatcher.init(this.loadedClient, context, channelId, this.params, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 74));
            }
        }, vivoConfigInfo.getInitCallback());
    }

    /**
     * Builds a four-entry event: one fixed pair, the given string and version, and a fourth value
     * chosen by whether str equals one particular string.
     */
    public void reportEvent(Context context, String str, String version) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{}, 165), StringDecryptor.decryptString(new byte[]{}, 126));
        hashMap.put(StringDecoder.decode(new byte[]{}, 145), str);
        hashMap.put(StringDecoder.decode(new byte[]{}, 201), version);
        hashMap.put(StringDecoder.decode(new byte[]{}, 177), TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 237), str) ? StringDecryptor.decryptString(new byte[]{}, 184) : StringDecryptor.decryptString(new byte[]{}, 229));
        EventReporter.report(hashMap, context);
    }

    /**
     * One-shot handoff: the first call unregisters the tracker, returns what it collected and
     * drops it, and later calls get an empty SparseArray. Synchronization stops two callers from
     * both taking the same tracker.
     */
    public synchronized SparseArray<ActivityInfo> takeActivityInfos(Context context) {
        if (this.loader != null) {
            this.loader.unregister(context);
            SparseArray<ActivityInfo> activities = this.loader.getActivities();
            this.loader = null;
            return activities;
        }
        return new SparseArray<>();
    }

    public static Set getInterceptNames() {
        return interceptNames;
    }

    public static Set getBlockedNames() {
        return blockedNames;
    }

    /**
     * These static accessors let companion classes such as ClientLoadListener and
     * InitFinishCallback read and write the private state.
     */
    public static HostnameVerifier getHostnameVerifier(SdkClientManager sdkClientManager) {
        return sdkClientManager.hostnameVerifier;
    }

    public static Context getContext(SdkClientManager sdkClientManager) {
        return sdkClientManager.context;
    }

    public static ISdkClient getSdkClient(SdkClientManager sdkClientManager) {
        return sdkClientManager.sdkClient;
    }

    public static ISdkClient setSdkClient(SdkClientManager sdkClientManager, ISdkClient sdkClient) {
        sdkClientManager.sdkClient = sdkClient;
        return sdkClient;
    }

    public static SdkInitCallback getInitCallback(SdkClientManager sdkClientManager) {
        return sdkClientManager.initCallback;
    }

    public static SdkInitQueue getDispatcher(SdkClientManager sdkClientManager) {
        return sdkClientManager.dispatcher;
    }

    public static Map getParams(SdkClientManager sdkClientManager) {
        return sdkClientManager.params;
    }

    public static int getAppType(SdkClientManager sdkClientManager) {
        return sdkClientManager.appType;
    }

    public static ISdkClient setLoadedClient(SdkClientManager sdkClientManager, ISdkClient ISdkClient2) {
        sdkClientManager.loadedClient = ISdkClient2;
        return ISdkClient2;
    }

    /**
     * Replaces the process-wide default verifier for HttpsURLConnection, but only when a cached
     * config value does not equal one fixed string and a cached list names this app's package.
     */
    private void configureHostnameVerifier(final Context context) {
        try {
            if (TextUtils.equals(ConfigCache.getInstance().getString(StringDecryptor.decryptString(new byte[]{}, 57), StringDecryptor.decryptString(new byte[]{}, 216)), StringDecoder.decode(new byte[]{}, 39))) {
                return;
            }
            // The package check is a substring match on the cached string, so a package whose name
            // is contained in a longer listed name also passes.
            if (ConfigCache.getInstance().getString(StringDecryptor.decryptString(new byte[]{}, 136), "").contains(context.getPackageName())) {
                final String string = ConfigCache.getInstance().getString(StringDecryptor.decryptString(new byte[]{105, 43, 83, 88, 52, 54, 72, 78, 114, 77, 43, 107, 54, 73, 72, 121, 104, 103, 61, 61, 10}, 227), "");
                // The previous default is captured before it is replaced, so the fallback below
                // calls it rather than the new verifier.
                final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                // Hosts in the configured list are rejected; the rest go to the certificate-based verifier.
                HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String str, SSLSession sSLSession) {
                        // The host check is also a substring match: host a.com is rejected when
                        // the list is aa.com,b.org, since that text contains a.com.
                        if (!TextUtils.isEmpty(string) && string.contains(str)) {
                            LOG.e(StringDecoder.decode(new byte[]{}, 33), StringDecryptor.decryptString(new byte[]{}, 180));
                            return false;
                        }
                        try {
                            // The usual path is the CertHostnameVerifier built in the constructor.
                            return SdkClientManager.getHostnameVerifier(SdkClientManager.this).verify(str, sSLSession);
                        } catch (Exception unused) {
                            // If that verifier throws, an empty host, null session or null
                            // previous default means rejection; otherwise the previous default
                            // decides.
                            if (TextUtils.isEmpty(str) || sSLSession == null || platformVerifier == null) {
                                return false;
                            }
                            return platformVerifier.verify(str, sSLSession);
                        }
                    }
                });
                return;
            }
        } catch (Exception e) {
            // An exception while reading config or before the install leaves the existing default
            // verifier in place and is only logged.
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 205), StringDecryptor.decryptString(new byte[]{}, 29), e);
        }
    }
}
