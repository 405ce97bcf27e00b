/*
 * Computes a hex digest signature from a request's method, URL path and parameters. Values are
 * URL-encoded, pairs are sorted by key and a fixed suffix is appended, so equal parameters give
 * the same signature whatever order the map has.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import obfuscator.runtime.strings.decode.text.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class RequestSigner {

    // Signs "METHOD\rpath\rsorted-query" with the request digest.
    public static String sign(String method, String url, Map<String, String> params) throws Exception {
        URL url1 = new URL(url);
        // This prefixed path is only logged. The digest uses the bare path, joined to the
        // uppercased method and the query by carriage returns: "get" with path "/a/b" gives
        // "GET\r/a/b\r" followed by the query.
        String path = StringDecoder.decode(new byte[]{}, 50) + url1.getPath();
        LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 3), path);
        return DigestUtils.digestToHex(method.toUpperCase() + "\r" + url1.getPath() + "\r" + buildQueryString(params));
    }

    private static String buildQueryString(Map<String, String> params) throws Exception {
        SortedMap<String, String> sortedMap = new TreeMap<String, String>();
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();
                // Null or empty values are not encoded. StringBuilder later appends a null value
                // as the text "null".
                if (!TextUtils.isEmpty(entry.getValue())) {
                    value = URLEncoder.encode(entry.getValue(), ResourceStringDecoder.decode(new byte[]{}, 107));
                }
                String key = entry.getKey();
                // TreeMap orders keys by String order, so "a" is written before "b". A null key
                // would throw here.
                sortedMap.put(key, value);
            }

            for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
                if (sb.length() > 0) {
                    sb.append(ResourceStringDecoder.decode(new byte[]{}, 51));
                }
                sb.append(entry.getKey());
                sb.append(ResourceStringDecoder.decode(new byte[]{}, 61));
                sb.append(entry.getValue());
            }
            // The suffix is appended even when params is empty.
            sb.append(StringDecoder.decode(new byte[]{}, 51))
                    .append(StringDecoder.decode(new byte[]{}, 251))
                    .append(StringDecoder.decode(new byte[]{}, 141))
                    .append(ResourceStringDecoder.decode(new byte[]{}, 37));
        } catch (UnsupportedEncodingException e) {
            throw new Exception(e);
        }
        return sb.toString();
    }
}
