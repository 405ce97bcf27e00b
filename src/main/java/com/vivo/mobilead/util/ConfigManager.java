/*
 * Holds process-wide SDK settings in one lazily made singleton whose fields are volatile, so
 * values set on one thread, by the media at start or by applyRemoteConfig, are seen by readers on
 * other threads. The session id and install id are made on demand from random UUIDs, and every
 * getRequestCount call advances one shared counter. Readers can check hasRemoteConfig to tell the
 * defaults apart from switches the server sent.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The SDK's settings: what the media set at start (app, media, channel, user) and what the
 * remote config switched. Sessions and request counts are made here.
 */
public final class ConfigManager {
    /**
     * getSdkVersionName reads this digit by digit, so each decimal digit becomes one part of the
     * version name.
     */
    public static final int SDK_VERSION_CODE = 6244;
    private static volatile ConfigManager instance;

    /**
     * Made once when the singleton is built, so it stays the same for the whole process: a
     * 32-character hex UUID with its dashes removed.
     */
    private final String sessionId = UUID.randomUUID().toString().replace("-", "");
    private final AtomicLong requestCount = new AtomicLong(0);
    private volatile String userAgent;
    private volatile String channel;
    private volatile String advertisingId;
    private volatile String userId;
    private volatile String appPackage;
    private volatile String mediaName;
    private volatile String mediaId;
    private volatile String installId;
    private volatile boolean remoteConfig;
    /**
     * Ads stay on and network info stays off until applyRemoteConfig sets them.
     */
    private volatile boolean adEnabled = true;
    private volatile boolean networkInfoEnabled;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        // The field is volatile so a thread passing this unlocked check never sees a half-built
        // object; the second check inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public String getUserAgent() {
        // An empty or unset value falls back to the system http.agent property, and to "" when
        // that is missing too.
        if (TextUtils.isEmpty(userAgent)) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getSdkVersionName() {
        String code = String.valueOf(SDK_VERSION_CODE);
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            if (i > 0) {
                name.append('.');
            }
            name.append(code.charAt(i));
        }
        return name.toString();
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getInstallId() {
        // Made lazily under the instance lock so that concurrent first callers share one id; an id
        // set to null or "" through setInstallId is replaced by a fresh one on the next read.
        if (TextUtils.isEmpty(installId)) {
            synchronized (this) {
                if (TextUtils.isEmpty(installId)) {
                    installId = UUID.randomUUID().toString().replace("-", "");
                }
            }
        }
        return installId;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    /**
     * Counts the requests of this session: each call is one more request.
     */
    public long getRequestCount() {
        // The first call in a process returns 1, the next 2, across all threads.
        return requestCount.incrementAndGet();
    }

    public boolean hasRemoteConfig() {
        return remoteConfig;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean isNetworkInfoEnabled() {
        return networkInfoEnabled;
    }

    /**
     * Applies the switches of the remote config.
     */
    public void applyRemoteConfig(boolean adEnabled, boolean networkInfoEnabled) {
        this.adEnabled = adEnabled;
        this.networkInfoEnabled = networkInfoEnabled;
        // Written last, so a thread that reads hasRemoteConfig as true also sees both new
        // switches, since these are volatile writes.
        this.remoteConfig = true;
    }
}
