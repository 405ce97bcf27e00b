/*
 * Performs one HTTP request as a SafetyTask and reports the outcome to a DataLoadListener. doTask
 * does nothing unless SdkInitializer reports enabled; otherwise it opens the connection, sets the
 * method from requestMethod, and signs and writes the params as a form or JSON body when present.
 * A 200 response with a parser is read as text, parsed as JSON and passed to the parser, whose
 * DataResponse goes to onDataLoadSucceeded. Otherwise a DataLoadListener2 gets the raw stream and
 * any other listener gets a failure. Failures carry LoadError code 0 for exceptions, 1 for parse
 * failures, 2 for no usable response, or a null LoadError when closing the stream fails.
 */
package com.vivo.unionsdk.net;

import android.text.TextUtils;

import com.vivo.unionsdk.auth.SdkInitializer;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONObject;

public class HttpDataTask extends SafetyTask {
    /**
     * Used both to URL-encode request parameters and to decode the response text.
     */
    private static final Charset utf8Charset = StandardCharsets.UTF_8;
    private DataLoadListener listener;
    private HashMap<String, String> params;
    private DataParser parser;
    private String url;
    /**
     * Value 1 selects one request method string in doTask, and any other value selects the other.
     */
    private int requestMethod = 0;
    private boolean jsonBody = false;

    public HttpDataTask(HashMap<String, String> params2, int requestMethod2, String url2, DataLoadListener listener2, DataParser parser2) {
        this.params = params2;
        this.url = url2;
        this.listener = listener2;
        this.parser = parser2;
        this.requestMethod = requestMethod2;
    }

    /**
     * Joins key=value pairs with '&', URL-encoding each key and value in UTF-8 and writing a null
     * value as empty. A '&' also follows the last pair, so {a="x y"} gives "a=x+y&", and an empty
     * map gives an empty string. Pair order follows HashMap iteration.
     */
    private String encodeParams(Map<String, String> params2) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params2.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), utf8Charset.name()));
                encodedParams.append('=');
                String value = entry.getValue();
                encodedParams.append(value == null ? "" : URLEncoder.encode(value, utf8Charset.name()));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public void doTask() {
        // When the SDK is not enabled, the task ends without any listener callback.
        if (!SdkInitializer.getInstance().isEnabled()) {
            return;
        }
        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(this.url).openConnection();
            if (this.requestMethod == 1) {
                conn.setRequestMethod(StringDecryptor.decryptString(new byte[]{}, 0));
            } else {
                conn.setRequestMethod(StringDecryptor.decryptString(new byte[]{}, 196));
            }
            // The 5000 ms limit covers only connecting; no read timeout is set here.
            conn.setConnectTimeout(5000);
            conn.setDoInput(true);
            conn.setInstanceFollowRedirects(true);
            if (this.jsonBody) {
                conn.setRequestProperty(StringDecryptor.decryptString(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 69));
            }
            if (this.params != null) {
                // The signature key/value pair is added to the parameters before the body is written
                String[] encryParams = UrlHelpers.getSignParamForPostRequest(this.params);
                String signKey = null;
                String signValue = null;
                if (encryParams.length > 1) {
                    signKey = encryParams[0];
                    signValue = encryParams[1];
                }
                if (!TextUtils.isEmpty(signKey) && !TextUtils.isEmpty(signValue)) {
                    this.params.put(signKey, signValue);
                }
                conn.setDoOutput(true);
                PrintWriter out = new PrintWriter(conn.getOutputStream());
                if (this.jsonBody) {
                    out.write(new JSONObject(this.params).toString());
                } else {
                    out.write(encodeParams(this.params));
                }
                out.flush();
                out.close();
            }
            // A 200 response without a parser does not take this path; it falls to the
            // DataLoadListener2 branch or the failure branch below.
            if (conn.getResponseCode() == 200 && this.parser != null) {
                in = conn.getInputStream();
                StringBuilder sb = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, utf8Charset));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                    // readLine drops line terminators, so a fixed string is appended after every
                    // line before the joined text is parsed as one JSON object.
                    sb.append(StringDecryptor.decryptString(new byte[]{}, 55));
                }
                try {
                    DataResponse data = this.parser.parseData(new JSONObject(sb.toString()));
                    if (this.listener != null) {
                        this.listener.onDataLoadSucceeded(data);
                    }
                } catch (Exception e) {
                    if (this.listener != null) {
                        this.listener.onDataLoadFailed(new LoadError(1));
                    }
                    LOG.e(StringDecryptor.decryptString(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 145), e);
                }
            } else if (this.listener instanceof DataLoadListener2) {
                // Stream listeners receive the raw response body whatever the response code
                in = conn.getInputStream();
                if (in == null) {
                    this.listener.onDataLoadFailed(new LoadError(2));
                } else {
                    ((DataLoadListener2) this.listener).onDataLoaded(in);
                }
            } else {
                // Neither the parser path nor the stream path applies, so a plain listener gets
                // code 2.
                DataLoadListener dataLoadListener = this.listener;
                if (dataLoadListener != null) {
                    dataLoadListener.onDataLoadFailed(new LoadError(2));
                }
            }
        } catch (Exception e3) {
            // Any exception from connecting, writing, reading or dispatching reports code 0 and is
            // logged; the stream and connection are then closed before returning.
            try {
                DataLoadListener dataLoadListener3 = this.listener;
                if (dataLoadListener3 != null) {
                    dataLoadListener3.onDataLoadFailed(new LoadError(0));
                }
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 72), e3);
            } catch (Throwable th) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e5) {
                        LOG.e(StringDecryptor.decryptString(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 84), e5);
                        DataLoadListener dataLoadListener5 = this.listener;
                        if (dataLoadListener5 != null) {
                            dataLoadListener5.onDataLoadFailed((LoadError) null);
                        }
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
                throw th;
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e4) {
                    LOG.e(StringDecoder.decode(new byte[]{}, 58), StringDecryptor.decryptString(new byte[]{}, 114), e4);
                    DataLoadListener dataLoadListener4 = this.listener;
                    if (dataLoadListener4 != null) {
                        dataLoadListener4.onDataLoadFailed((LoadError) null);
                    }
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            return;
        } catch (Throwable th3) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e5) {
                    LOG.e(StringDecryptor.decryptString(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 84), e5);
                    DataLoadListener dataLoadListener5 = this.listener;
                    if (dataLoadListener5 != null) {
                        dataLoadListener5.onDataLoadFailed((LoadError) null);
                    }
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            throw th3;
        }
        // On normal completion the stream, if any, is closed and the connection released; a failed
        // close again reports a null LoadError.
        if (in != null) {
            try {
                in.close();
            } catch (IOException e2) {
                LOG.e(StringDecoder.decode(new byte[]{}, 212), StringDecryptor.decryptString(new byte[]{}, 223), e2);
                DataLoadListener dataLoadListener2 = this.listener;
                if (dataLoadListener2 != null) {
                    dataLoadListener2.onDataLoadFailed((LoadError) null);
                }
            }
        }
        if (conn != null) {
            conn.disconnect();
        }
    }
}
