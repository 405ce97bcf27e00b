/*
 * Sends one HTTP request described by a BaseRequest over HttpURLConnection, and can repeat it a
 * bounded number of times. execute checks connectivity and cancellation, opens the connection
 * through openConnection2, writes an encoded form body for type 2 requests, and on a 200 response
 * hands the body stream and headers to the request's parse and deliver methods. Every failed
 * attempt ends in a RequestException, except a Throwable that is not an Exception, which is
 * rethrown; requestWithRetry catches the RequestException and tries again. The only state is the
 * wrapped request, read afresh on each attempt.
 */
package com.vivo.mobilead.request;

import android.net.Uri;

import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import decoder.runtime.internal.strings.codec.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class RetryingHttpRequest extends BaseHttp {

    /**
     * Source of everything an attempt needs: URL, type, body parameters, body charset name, cancel
     * and finish state, and the parse and deliver callbacks.
     */
    private BaseRequest request;

    public RetryingHttpRequest(BaseRequest request) {
        this.request = request;
    }

    /**
     * Calls execute up to maxRetry times and returns the first successful result, which may be
     * null if parse returned null. With maxRetry 3 and every attempt failing, execute runs three
     * times and the final RequestException 40216 is thrown. A maxRetry of zero or less skips the
     * loop and throws at once.
     */
    public Object requestWithRetry(int maxRetry) throws RequestException {
        Object result = null;
        for (int i = 0; i < maxRetry; i++) {
            // The logged attempt index counts from zero.
            LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 18), ResourceStringDecoder.decode(new byte[]{}, 116) + i);
            try {
                result = execute();
                return result;
            } catch (RequestException e) {
                LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 160));
            }
        }
        throw new RequestException(40216, ResourceStringDecoder.decode(new byte[]{}, 159));
    }

    @Override
    public Object execute() throws RequestException {
        // The connectivity check runs only when AdManager2 holds a context; with a null context
        // the request goes ahead without it.
        if (AdManager2.getInstance().getContext() != null && NetworkUtils.isNetworkUnavailable(AdManager2.getInstance().getContext())) {
            throw new RequestException(40216,
                    ResourceStringDecoder.decode(new byte[]{}, 197));
        }
        String url = this.request.getUrl();
        // A request that is cancelled but already finished is still sent.
        if (this.request.isCancelled() && !this.request.isFinished()) {
            throw new RequestException(402127, StringDecoder.decode(new byte[]{}, 183));
        }
        LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 44), ResourceStringDecoder.decode(new byte[]{}, 143) + url + ResourceStringDecoder.decode(new byte[]{}, 162));
        int method = this.request.getType();
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        InputStream inputStream = null;
        String params = null;
        // The builder is created for every type, but only the type 2 branch fills it and reads the
        // query it produces.
        Uri.Builder uriBuilder = new Uri.Builder();
        // type 2 sends the parameters as an encoded request body
        if (method == 2) {
            Map<String, String> uriParam = this.request.getHeaders();
            // A null parameter map is treated as empty rather than failing.
            if (uriParam == null) {
                uriParam = new HashMap<>();
            }
            for (Map.Entry<String, String> entry : uriParam.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        params = uriBuilder.build().getEncodedQuery();
        LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 211), ResourceStringDecoder.decode(new byte[]{}, 192) + url);
        try {
            httpURLConnection = openConnection2(url);
            // Connect and read each time out after 10000 ms, and either timeout surfaces as an
            // IOException handled below.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            if (method == 2) {
                httpURLConnection.setDoOutput(true);
                // Fixed-length streaming mode and setDoOutput must be set before getOutputStream,
                // which is why they come first.
                httpURLConnection.setFixedLengthStreamingMode(params.getBytes().length);
                httpURLConnection.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}, 101));
                outputStream = httpURLConnection.getOutputStream();
                bufferedOutputStream = new BufferedOutputStream(outputStream);
                // The body is encoded with the charset name returned by getMethod(); an unknown
                // name throws UnsupportedEncodingException, an IOException, so the attempt fails
                // and can be retried.
                bufferedOutputStream.write(params.getBytes(this.request.getMethod()));
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                // already closed, so the error paths below must not close it again
                bufferedOutputStream = null;
                outputStream.close();
                outputStream = null;
            } else if (method == 1) {
                // Any type other than 1 or 2 keeps the connection's default method, GET.
                httpURLConnection.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}, 34));
            }
            // Reading the header fields sends the request and waits for the response, so
            // connection and read errors from this point on land in the catch blocks.
            Map<String, String> headers = HttpUtils.toSingleValueMap(httpURLConnection.getHeaderFields());
            LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 121), ResourceStringDecoder.decode(new byte[]{}, 179) + httpURLConnection.getResponseCode());
            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // falls through to the final RequestException.
            if (httpURLConnection.getResponseCode() == 200) {
                inputStream = httpURLConnection.getInputStream();
                // An Exception thrown by parse or deliver is logged and swallowed by the generic
                // handler, so the attempt ends in the final RequestException.
                Object parse = this.request.parse(new NetworkResponse(inputStream, headers));
                // deliver is skipped for a null parse result, but that null is still returned as a
                // success and is not retried.
                if (parse != null) {
                    this.request.deliver(parse);
                }
                // A failure while closing the stream is only logged, so a parsed result is still
                // returned.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 100), ResourceStringDecoder.decode(new byte[]{}, 7) + e);
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return parse;
            }
            // Non-200 path: the connection is released here before falling through to the final
            // throw.
            LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 57), ResourceStringDecoder.decode(new byte[]{}, 113) + "false");
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        } catch (EOFException e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 101), ResourceStringDecoder.decode(new byte[]{}, 132), e);
            // Each handler closes the buffered stream, the raw output stream, the input stream and
            // the connection in that order, and logs close failures so the remaining steps still
            // run. Streams already closed on the success path were set to null and are skipped.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 112) + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 107), ResourceStringDecoder.decode(new byte[]{}, 171) + e2);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 130), ResourceStringDecoder.decode(new byte[]{}, 138) + e2);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        } catch (IOException e) {
            // This also covers a malformed URL from openConnection2, as MalformedURLException is
            // an IOException.
            LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 122), ResourceStringDecoder.decode(new byte[]{}, 148), e);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 245), ResourceStringDecoder.decode(new byte[]{}, 132) + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 116), ResourceStringDecoder.decode(new byte[]{}, 107) + e2);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 54), ResourceStringDecoder.decode(new byte[]{}, 140) + e2);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        } catch (Exception e) {
            // Catches runtime failures too, such as a ClassCastException from openConnection2 when
            // the URL scheme does not yield an HttpURLConnection.
            LogUtil.error(StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 8), e);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 166), ResourceStringDecoder.decode(new byte[]{}, 187) + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 255), ResourceStringDecoder.decode(new byte[]{}, 129) + e2);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 109) + e2);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        } catch (Throwable th) {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 65) + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 254), ResourceStringDecoder.decode(new byte[]{}, 239) + e2);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e2) {
                    LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 209) + e2);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw th;
        }
        // reached on a non-200 response or a handled failure
        throw new RequestException(40216, ResourceStringDecoder.decode(new byte[]{}, 151));
    }

    /**
     * Opens but does not connect the URL; only HTTPS connections are passed to
     * HttpUtils.useDefaultSslFactory, and plain HTTP ones are returned as they are.
     */
    private HttpURLConnection openConnection2(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            HttpUtils.useDefaultSslFactory((HttpsURLConnection) connection);
        }
        return connection;
    }
}
