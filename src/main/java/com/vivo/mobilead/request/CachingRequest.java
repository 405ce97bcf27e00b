/*
 * Request that saves a response body into ResourceCache under its URL and reports the body's
 * length. parse runs under a static lock, so responses from all instances are parsed one at a
 * time. The length comes from the stream's available bytes, or from a response header when that
 * count is zero.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;

import com.vivo.mobilead.cache2.ResourceCache;

import java.io.IOException;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class CachingRequest extends BaseRequest<CachingRequest.Result> {

    private String url2;
    /**
     * Static, so every CachingRequest shares this one lock rather than each instance having its
     * own.
     */
    private static byte[] LOCK = new byte[0];

    public CachingRequest(String url, RequestCallback requestCallback) {
        super(1, url, requestCallback);
        url2 = url;
    }

    @Override
    public CachingRequest.Result parse(NetworkResponse response) {

        synchronized (LOCK) {

            Result result = new Result();

            try {
                if (null != response && null != response.data) {
                    result.contentLength = response.data.available();
                }
            } catch (IOException e) {

            }

            try {
                // 从Header取
                if (result.contentLength == 0 && null != response && null != response.headers) {
                    String decryptString = StringDecryptor.decryptString(new byte[]{}, 180);
                    if (response.headers.containsKey(decryptString)) {
                        decryptString = StringDecoder.decodeString(new byte[]{}, 251);
                        String contentLen = response.headers.get(decryptString);
                        if (!TextUtils.isEmpty(contentLen)) {
                            result.contentLength = Long.parseLong(contentLen);
                        }
                    }
                }

            } catch (Exception e) {

            }

            if (null != response && null != response.data) {
                // The length is read before the stream is passed to saveFile.
                ResourceCache.getInstance().saveFile(url2, response.data);
            }

            return result;
        }
    }


    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    public static class Result {

        public long contentLength;

    }


}
