/*
 * Checks whether a URL answers with a success or redirect status by opening a connection and
 * reading only the response code. Each path, normal or failing, releases the connection through
 * closeConnection and logs any error raised while closing it. Expected failures become a false
 * result instead of an exception.
 */
package com.vivo.mobilead.request;

import android.content.Context;

import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.cache2.IoUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.ConfigManager;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class UrlChecker extends BaseHttp {

    public boolean checkUrl(String url) {
        Context context = AdManager2.getInstance().getContext();
        boolean result = false;
        // Reports false at once when the network is unavailable; with a null context the check is
        // skipped and the request is still tried.
        if (context != null && NetworkUtils.isNetworkUnavailable(AdManager2.getInstance().getContext())) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            try {
                connection = openConnection(new URL(url));
                // Both timeouts are 10 seconds, so a stalled host blocks the caller for a bounded
                // time.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(false);
                connection.setUseCaches(false);
                connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 134));
                connection.setRequestProperty(StringDecryptor.decrypt(new byte[]{}, 171), ConfigManager.getInstance().getUserAgent());
                int responseCode = connection.getResponseCode();
                LogUtil.debug(StringDecryptor.decrypt(new byte[]{}, 6), StringDecryptor.decrypt(new byte[]{}, 148) + responseCode);
                // Statuses from 200 to 399 count as reachable: 200 or 302 gives true, 199 or 404
                // gives false.
                result = responseCode >= HttpURLConnection.HTTP_OK && responseCode <= 399;
            } catch (EOFException e) {
                LogUtil.error(StringDecryptor.decrypt(new byte[]{}, 228), StringDecryptor.decrypt(new byte[]{}, 98), e);
                Exception closeError = closeConnection(connection);
                if (closeError != null) {
                    String message = StringDecoder.decode(new byte[]{}, 42) + closeError;
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 205), message);
                }
                return result;
            } catch (IOException e) {
                LogUtil.error(StringDecryptor.decrypt(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 113), e);
                Exception closeError = closeConnection(connection);
                if (closeError != null) {
                    String message = StringDecoder.decode(new byte[]{}, 215) + closeError;
                    LogUtil.error(StringDecryptor.decrypt(new byte[]{}, 147), message);
                }
                return result;
            } catch (Exception e) {
                LogUtil.error(StringDecryptor.decrypt(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 131), e);
                Exception closeError = closeConnection(connection);
                if (closeError != null) {
                    String message = StringDecoder.decode(new byte[]{}, 228) + closeError;
                    LogUtil.error(StringDecryptor.decrypt(new byte[]{}, 46), message);
                }
                return result;
            }
        } catch (Throwable t) {
            Exception closeError = closeConnection(connection);
            if (closeError != null) {
                String message = StringDecoder.decode(new byte[]{}, 71) + closeError;
                LogUtil.error(StringDecoder.decode(new byte[]{}, 196), message);
            }
            throw t;
        }
        // Reached only when no exception occurred; the connection is closed before the status
        // result is returned.
        Exception closeError = closeConnection(connection);
        if (closeError != null) {
            String message = StringDecoder.decode(new byte[]{}, 111) + closeError;
            LogUtil.error(StringDecoder.decode(new byte[]{}, 235), message);
        }
        return result;
    }

    // Releases the streams and the connection; returns the exception raised while doing so, or null.
    private static Exception closeConnection(HttpURLConnection connection) {
        try {
            IoUtils.closeQuietly(new Closeable[]{null});
            IoUtils.closeQuietly(new Closeable[]{null});
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    /**
     * HTTPS connections get the default SSL socket factory from HttpUtils; plain HTTP connections
     * are returned unchanged.
     */
    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        if (urlConnection instanceof HttpsURLConnection) {
            HttpUtils.useDefaultSslFactory((HttpsURLConnection) urlConnection);
        }
        return urlConnection;
    }
}
