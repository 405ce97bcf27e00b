/*
 * Immutable description of one target. Both urls are resolved once, when create runs, and the
 * timeouts apply to every connection opened for it. HttpClient.Call uses the primary url for the
 * first attempt and the backup url for later ones.
 */
package com.vivo.mobilead.antifraud.net;

import com.vivo.mobilead.antifraud.identity.DeviceIdManager;

/**
 * One request target of the anti-fraud module: its primary and backup url and its timeouts.
 */
public final class HttpRequest {
    private final String url;
    private final String backupUrl;
    private final int connectTimeout;
    private final int readTimeout;

    private HttpRequest(String url, String backupUrl, int connectTimeout, int readTimeout) {
        this.url = url;
        this.backupUrl = backupUrl;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * Resolves the target into the primary and backup url (see DeviceIdManager.resolveUrl).
     */
    public static HttpRequest create(String target, int connectTimeout, int readTimeout) {
        // Resolves the same target twice, with true for the primary form and false for the backup
        // form. HttpClient.Call.post treats an empty result as no url to send to.
        return new HttpRequest(DeviceIdManager.resolveUrl(null, target, true),
                DeviceIdManager.resolveUrl(null, target, false), connectTimeout, readTimeout);
    }

    public String getUrl() {
        return url;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    /**
     * Milliseconds, passed straight to HttpURLConnection, where zero means no limit.
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
