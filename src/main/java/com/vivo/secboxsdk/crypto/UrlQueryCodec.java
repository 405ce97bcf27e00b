/*
 * Builds and parses URL query strings. encodeParams URL-encodes each key and value, joins the
 * pairs with decoded separators in the map's iteration order, and then URL-encodes the whole
 * joined string again. parseParams takes the text after a marker in a URL and splits it into
 * name-value pairs in a LinkedHashMap that keeps their order. It does not URL-decode names or
 * values, and it returns null if parsing fails or a name repeats.
 */
package com.vivo.secboxsdk.crypto;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import shield.runtime.core.strings.decoder.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * 字符串编码解码实现
 *
 */
public final class UrlQueryCodec {

    /**
     * 对参数进行编码，组成url后面的字段
     */
    public static String encodeParams(Map<String, String> params)
            throws UnsupportedEncodingException {

        // 将key转成列表，方便按下标取值
        List<String> keyList = new ArrayList<String>(params.keySet());
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            String value = params.get(key);

            // Null or empty keys and values skip encoding and are appended as they are, so a null
            // value is written as the text null.
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, ResourceStringDecoder.decode(new byte[]{}, 193));
            }

            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecoder.decode(new byte[]{}, 34));
            }

            // The last pair is written without the trailing delimiter that every earlier pair
            // gets.
            if (i == keyList.size() - 1) {
                builder.append(key).append(StringDecoder.decode(new byte[]{}, 207)).append(value);
            } else {
                builder.append(key).append(ResourceStringDecoder.decode(new byte[]{}, 162)).append(value)
                        .append(StringDecoder.decode(new byte[]{}, 94));
            }
        }

        // The second pass also encodes the percent signs from the first pass (for example, %20
        // becomes %2520), so a receiver must decode twice. An empty map yields an empty string.
        return URLEncoder.encode(builder.toString(), StringDecoder.decode(new byte[]{}, 179));
    }

    public static Map<String, String> parseParams(String query) {
        Map<String, String> res = new LinkedHashMap<String, String>();
        // Null or empty input gives an empty map that is not null.
        if (TextUtils.isEmpty(query)) {
            return res;
        }
        String paramString = null;
        // Without the marker, or without text after it, the map stays empty. The split is limited
        // to two parts, so only text after the first match is used.
        if (query.contains(StringDecoder.decode(new byte[]{}, 70))) {
            String[] params = query.split(ResourceStringDecoder.decode(new byte[]{}, 115), 2);
            if (params != null && 2 == params.length) {
                paramString = params[1];
            }
        }
        if (!TextUtils.isEmpty(paramString)) {
            Scanner scanner = null;
            try {
                scanner = new Scanner(paramString);
                // Scanner treats the delimiter as a regular expression, and each token is one
                // name-value pair.
                scanner.useDelimiter(ResourceStringDecoder.decode(new byte[]{}, 101));
                while (scanner.hasNext()) {
                    String[] nameValue = scanner.next().split(ResourceStringDecoder.decode(new byte[]{}, 214), 2);
                    if (nameValue.length > 2) {
                        throw new SecBoxCipherException(
                                StringDecoder.decode(new byte[]{}, 119), -1000);
                    }
                    String name = nameValue[0];
                    String value = (nameValue.length == 1) ? "" : nameValue[1];
                    // A repeated name is not overwritten; it fails the whole parse.
                    if (res.containsKey(name)) {
                        throw new SecBoxCipherException(
                                StringDecoder.decode(new byte[]{}, 22), -1000);
                    }
                    res.put(name, value);
                }
            } catch (Exception e) {
                SecLog.error(StringDecoder.decode(new byte[]{}, 16),
                        StringDecoder.decode(new byte[]{}, 11) + e.getMessage());
                res = null;
            } finally {
                // The scanner is closed on both the success path and the failure path.
                if (scanner != null) {
                    scanner.close();
                }
            }
        }
        return res;
    }

}
