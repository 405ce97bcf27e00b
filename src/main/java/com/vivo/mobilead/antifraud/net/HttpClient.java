/*
 * Sends POST requests over HttpURLConnection on the caller's thread and loops until the callback
 * ends the loop. Call.post first targets the request's primary url. After each failed attempt it
 * switches to the backup url when one exists. Every failure goes through HttpCallback.onFailure,
 * which counts it in the callback's Params and decides whether to stop. A success calls onSuccess
 * and ends the loop at once. Params carries the body, current url, attempt count and cancel flag,
 * and post resets it at the start.
 */
package com.vivo.mobilead.antifraud.net;

import android.text.TextUtils;

import com.vivo.mobilead.request.HttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The anti-fraud module's HTTP client: posts a body and hands the answer to an HttpCallback,
 * which decides whether a failed attempt is tried again.
 */
public final class HttpClient {
    /** No url to send to. */
    public static final int CODE_NO_URL = 0;
    /** The server answered with an HTTP error status. */
    public static final int CODE_HTTP_ERROR = 1;
    /** The connection failed. */
    public static final int CODE_NETWORK = 2;

    /**
     * Only creates the handle; nothing is sent until post is called.
     */
    public Call send(HttpRequest request) {
        return new Call(request);
    }

    /**
     * One send of a request.
     */
    public static final class Call {
        private final HttpRequest request;

        Call(HttpRequest request) {
            this.request = request;
        }

        /**
         * Posts the body (sent as plain text when {@code plainText}, else as JSON) with the given
         * extra headers, synchronously, and tries again while the callback asks for it. Attempts
         * after the first go to the backup url.
         */
        public void post(byte[] body, boolean plainText, Map<String, String> headers, HttpCallback<?> callback) {
            // Without a callback nothing is sent at all, because every outcome is reported through
            // it.
            if (callback == null) {
                return;
            }
            // Params is reset for this post, so a reused callback starts counting from zero again.
            HttpCallback.Params params = callback.params;
            params.body = body;
            params.retryCount = 0;
            params.url = request.getUrl();
            while (true) {
                // An empty url counts as a failure without any network access. With no backup url
                // it repeats until onFailure says stop: maxRetries 3 gives three CODE_NO_URL calls
                // and then returns.
                if (TextUtils.isEmpty(params.url)) {
                    if (callback.onFailure("no url", CODE_NO_URL)) {
                        return;
                    }
                } else {
                    try {
                        String answer = execute(params.url, params.body, plainText, headers);
                        callback.onSuccess(answer);
                        return;
                    } catch (HttpStatusException e) {
                        if (callback.onFailure(e.getMessage(), CODE_HTTP_ERROR)) {
                            return;
                        }
                    } catch (IOException e) {
                        // String.valueOf turns a null message into the text "null".
                        if (callback.onFailure(String.valueOf(e.getMessage()), CODE_NETWORK)) {
                            return;
                        }
                    }
                }
                // Every attempt after a failure uses the backup when one is set. With maxRetries 3
                // the order is primary, backup, backup; without a backup the same url is tried
                // again.
                if (!TextUtils.isEmpty(request.getBackupUrl())) {
                    params.url = request.getBackupUrl();
                }
            }
        }

        private String execute(String url, byte[] body, boolean plainText, Map<String, String> headers)
                throws IOException {
            // Each attempt opens a new connection, and the outer finally always disconnects it.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(request.getConnectTimeout());
                connection.setReadTimeout(request.getReadTimeout());
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestProperty("Content-Type",
                        plainText ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                // A null body is sent as zero bytes with Content-Length 0.
                byte[] data = body == null ? new byte[0] : body;
                // Fixed-length mode sends the exact byte count as Content-Length and streams the
                // body instead of buffering it.
                connection.setFixedLengthStreamingMode(data.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
                int status = connection.getResponseCode();
                // Only 200 counts as success. A 204 or 302, for example, is thrown as
                // HttpStatusException and reaches onFailure with CODE_HTTP_ERROR.
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new HttpStatusException("http status " + status);
                }
                InputStream in = connection.getInputStream();
                try {
                    // Reads the whole response body and decodes it as UTF-8.
                    return new String(HttpUtils.readAllBytes(in), "UTF-8");
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        }
    }

    /**
     * Lets post tell a non-200 status apart from a network failure, even though both travel as
     * IOException.
     */
    private static final class HttpStatusException extends IOException {
        HttpStatusException(String message) {
            super(message);
        }
    }

    /**
     * Receives the answer of a post. The base onFailure counts the attempt and answers whether
     * the failure is final (no attempt left, or cancelled).
     */
    public abstract static class HttpCallback<T> {
        /**
         * Shared with Call.post, which writes the body, url and attempt count into it.
         */
        public final Params params = new Params();

        public HttpCallback(boolean retry, int maxRetries) {
            // With retry off, or with maxRetries below 1, the limit is still one attempt: (true,
            // 0) gives 1 and (true, 3) gives 3.
            params.maxRetries = retry ? Math.max(1, maxRetries) : 1;
        }

        public abstract void onSuccess(String data);

        /**
         * post stops on failure only when this returns true, so an override must keep counting.
         * With maxRetries 2, the first failure sets the count to 1 and returns false; the second
         * sets it to 2 and returns true.
         */
        public boolean onFailure(String message, int code) {
            params.retryCount++;
            return params.cancelled || params.retryCount >= params.maxRetries;
        }

        public static final class Params {
            /**
             * Read only when a failure is counted, so setting it ends the loop at the next
             * failure, not during an attempt.
             */
            public boolean cancelled;
            public int retryCount;
            public int maxRetries;
            public byte[] body;
            public String url;
        }
    }
}
