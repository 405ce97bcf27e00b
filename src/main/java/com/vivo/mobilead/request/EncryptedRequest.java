/*
 * Builds an ad network request whose parameter map is filled with device info and sent either
 * inside the URL (type 1) or as the header map (other types), with the listed parameters encrypted
 * when the flag read by isCancelled() is set, which the constructor always does. getUrl builds the
 * final URL once and caches it. For non-URL types it also rewrites params, which getHeaders
 * returns directly, so headers reflect encryption only after getUrl has run. parse turns the
 * response body into a JSONObject, hands it to the supplied parser, and maps failures to
 * RequestException codes 402120 and 402121.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;

import com.vivo.mobilead.manager.AdTaskManager;
import com.vivo.mobilead.parser.BaseParser;
import com.vivo.mobilead.util.Encryptor;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedRequest extends BaseRequest {
    /**
     * Shared by getUrl and getHeaders; never null after construction, since a missing map is
     * replaced with an empty one.
     */
    public HashMap<String, String> params;
    private BaseParser parser;
    /**
     * Final URL from getUrl; an empty value counts as not yet computed, so the URL is rebuilt on
     * the next call.
     */
    private String cachedResult;

    public EncryptedRequest(int type, String url, HashMap<String, String> params, RequestCallback callback, BaseParser parser) {
        super(type, url, callback);
        this.params = params;
        this.parser = parser;
        // Turns on the encryption paths in getUrl for every instance.
        setCancelled(true);
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        RequestParams.fillDeviceInfo(this.params);
    }

    @Override
    public Object parse(NetworkResponse response) throws RequestException {
        try {
            // Stays empty if reading fails, so the body becomes an empty string that JSONObject
            // rejects, ending in code 402120.
            byte[] content = new byte[0];
            try {
                content = HttpUtils.readAllBytes(response.data);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The charset name comes from a response header looked up by findHeaderValue; an
            // unknown charset raises UnsupportedEncodingException, which the outer catch handles.
            String requestResult = new String(content, HttpUtils.findHeaderValue(response.headers, StringDecoder.decodeString(new byte[0], 38)));
            String processedResult;
            JSONObject json;
            try {
                processedResult = HttpUtils.passThrough(requestResult);
                json = new JSONObject(processedResult);
                LogUtil.d(StringDecryptor.decryptString(new byte[0], 118), StringDecryptor.decryptString(new byte[0], 0) + processedResult);
            } catch (JSONException e) {
                LogUtil.e(StringDecryptor.decryptString(new byte[0], 254),
                        StringDecoder.decodeString(new byte[0], 95), e);
                throw new RequestException(402120, StringDecoder.decodeString(new byte[0], 20));
            } catch (Exception e) {
                LogUtil.e(StringDecoder.decodeString(new byte[0], 96),
                        StringDecoder.decodeString(new byte[0], 102), e);
                throw new RequestException(402121, StringDecryptor.decryptString(new byte[0], 57));
            }
            // Without a parser, a successfully parsed body still yields null; a JSONException
            // thrown by the parser reaches the outer catch.
            return parser != null ? parser.parse(json) : null;
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(StringDecryptor.decryptString(new byte[0], 203),
                    StringDecryptor.decryptString(new byte[0], 195), e);
        } catch (JSONException je) {
            LogUtil.e(StringDecoder.decodeString(new byte[0], 23),
                    StringDecryptor.decryptString(new byte[0], 74), je);
        }
        // Reached only after one of the outer catches has logged, so those cases also surface as
        // 402121.
        throw new RequestException(402121, StringDecryptor.decryptString(new byte[0], 181));
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the live map, not a copy, so entries added or removed in getUrl appear here.
        return params;
    }

    @Override
    public String getUrl() {
        if (TextUtils.isEmpty(cachedResult)) {
            boolean encryptedParams = true;
            String encodedResult = "";
            Encryptor encryptor = Encryptor.getInstance();
            String rawUrl = super.getUrl();
            if (getType() == 1) {
                // Parameters travel in the URL; encrypt them when enabled
                String processedUrl = RequestParams.replaceParams(rawUrl, params);
                if (isCancelled()) {
                    try {
                        byte[] key = encryptor.getKey();
                        encodedResult = encryptor.encrypt(processedUrl, key);
                    } catch (Throwable throwable) {
                        String str = StringDecoder.decodeString(new byte[0], 218) + throwable.getMessage();
                        VOpenLog.w(StringDecoder.decodeString(new byte[0], 210), str);
                        // A failed encryption falls back to the plain URL below and is reported
                        // through setFinished.
                        encryptedParams = false;
                    }
                }
                String finalUrl;
                if (isCancelled() && encryptedParams) {
                    String append = HttpUtils.requestWithMergedParams(processedUrl, false, encodedResult, false);
                    // The encrypted text is appended to the raw URL, not the substituted one, with
                    // '?' when the URL has no query yet and '&' when it already has one.
                    finalUrl = HttpUtils.appendEncodedParam(rawUrl + (rawUrl.contains("?") ? "&" : "?") + encodedResult,
                            StringDecryptor.decryptString(new byte[0], 172), append);
                } else {
                    String append = HttpUtils.requestWithMergedParams(processedUrl, true, "", false);
                    finalUrl = HttpUtils.appendEncodedParam(processedUrl,
                            StringDecryptor.decryptString(new byte[0], 158), append);
                }
                LogUtil.d(StringDecryptor.decryptString(new byte[0], 206),
                        StringDecryptor.decryptString(new byte[0], 183) + finalUrl);
                cachedResult = finalUrl;
            } else {
                cachedResult = rawUrl;
                if (isCancelled()) {
                    try {
                        byte[] key = encryptor.getKey();
                        // Only entries whose keys appear in RequestParams.getKeys() are passed,
                        // together with the key, to decryptToMap; a null or empty result leaves
                        // params unchanged.
                        Map<String, String> encryptedMap = RequestParams.filterParams(
                                params, RequestParams.getKeys());
                        Map<String, String> tempMap = encryptor.decryptToMap(encryptedMap, key);
                        if (tempMap != null && tempMap.size() > 0) {
                            params.putAll(tempMap);
                        }
                    } catch (Throwable throwable1) {
                        String firstValue = "";
                        String secondValue = "";
                        String thirdValue = "";
                        if (params != null) {
                            firstValue = params.get(StringDecoder.decodeString(new byte[0], 131));
                            secondValue = params.get(StringDecoder.decodeString(new byte[0], 50));
                            thirdValue = params.get(StringDecryptor.decryptString(new byte[0], 213));
                        }
                        // The three looked-up values stay empty strings if params is null, and are
                        // null if those keys are absent from the map.
                        AdTaskManager.getInstance().reportError(throwable1, true, firstValue, secondValue, thirdValue);
                        String str = StringDecoder.decodeString(new byte[0], 204) + throwable1.getMessage();
                        VOpenLog.w(StringDecryptor.decryptString(new byte[0], 16), str);
                        encryptedParams = false;
                    }
                }
                // Runs after both outcomes, with params holding whatever the encryption step
                // merged in.
                HttpUtils.fetchIntoMap(cachedResult, params);
                // Plain copies of the encrypted keys are dropped once encryption succeeded
                if (isCancelled() && encryptedParams) {
                    String[] keys = RequestParams.getKeys();
                    for (String key : keys) {
                        params.remove(key);
                    }
                }
            }
            // False only when an encryption attempt threw; with encryption off it stays true.
            setFinished(encryptedParams);
        }
        return cachedResult;
    }
}
