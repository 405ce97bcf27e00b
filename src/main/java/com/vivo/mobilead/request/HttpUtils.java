/*
 * Static helpers for building and signing request URLs, with no shared state. parseQuery turns a
 * URL's query part into a key/value map. requestWithParams, requestWithMergedParams and
 * fetchIntoMap pass such maps to RequestSigner.sign. appendEncodedParam and urlEncode then attach
 * the resulting signature to a URL. fillMacros replaces placeholders in a URL with URL-encoded or
 * plain values, and the remaining helpers copy streams, configure TLS on a connection and convert
 * maps to JSON or single-valued form.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdParams;
import com.vivo.mobilead.cache2.IoUtils;
import com.vivo.mobilead.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 网络请求参数工具类
 */
public class HttpUtils extends BaseHttp {

    /**
     * Returns its argument unchanged.
     */
    public static String passThrough(String encoded) {
        return encoded;
    }

    public static String base64Encode(String value) {
        try {
            byte[] data = value.getBytes();
            byte[] base64Data = Base64.encode(data, Base64.NO_WRAP);
            // The charset name is decoded at call time; any failure here or in getBytes (including
            // a null value) is logged and the method falls through to return an empty string.
            String encoded = new String(base64Data, StringDecoder.decode(new byte[]{}, 64));
            return encoded;
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 71),
                    StringDecoder.decode(new byte[]{}, 122), e);
        }
        // An empty result means either empty input or a failure; callers cannot tell these apart.
        return "";
    }


    public static String urlEncode(String value) {
        try {
            // The charset name is decoded per call; any exception, including one from a null
            // value, is logged and yields an empty string rather than propagating.
            return URLEncoder.encode(value, StringDecryptor.decode(new byte[]{}, 124));
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 35),
                    StringDecoder.decode(new byte[]{}, 149), e);
        }
        return "";
    }

    /**
     * 解析地址中的参数并生成签名，将签名附加到地址后返回
     *
     * @param baseUrl 原始地址
     * @return 附加签名后的地址，失败时返回原始地址
     */
    public static String requestWithParams(String baseUrl) {
        // Values are URL-decoded before signing, so the signature covers decoded values while the
        // returned URL keeps the original encoded query.
        HashMap<String, String> parameters = parseQuery(baseUrl, true);
        try {
            // If signing throws, the stack trace is printed and the caller gets baseUrl back
            // unchanged, with no signature appended.
            String sign = RequestSigner.sign(StringDecoder.decode(new byte[]{}, 126), baseUrl, parameters);
            LogUtil.debug(StringDecryptor.decode(new byte[]{}, 19),
                    StringDecoder.decode(new byte[]{}, 61) + sign);
            return appendEncodedParam(baseUrl,
                    StringDecryptor.decode(new byte[]{}, 126), sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseUrl;
    }

    /**
     * 在头字段值的各分段中查找指定子项的值
     *
     * @param headerFields 头字段
     * @param baseString   未找到时返回的默认值
     * @return 找到的值或默认值
     */
    public static String findHeaderValue(Map<String, String> headerFields, String baseString) {
        // Looks up one header entry by a decoded key; a missing entry returns baseString directly.
        String headerValue = headerFields.get(StringDecoder.decode(new byte[]{}, 165));
        if (headerValue != null) {
            String[] parts = headerValue.split(StringDecryptor.decode(new byte[]{}, 219));
            // The loop starts at index 1, so the segment before the first separator is never
            // examined. Each later segment is trimmed and split, and only a split into exactly two
            // pieces whose first piece matches the decoded name counts; the first such match is
            // returned.
            for (int i = 1; i < parts.length; i++) {
                String t = parts[i];
                t = t.trim();
                String[] pair = t.split(StringDecryptor.decode(new byte[]{}, 151));
                if (pair.length == 2 && pair[0].equals(StringDecoder.decode(new byte[]{}, 18))) {
                    return pair[1];
                }
            }
        }
        return baseString;
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        // Reads in 8192-byte chunks until read returns -1; the input stream is not closed here, so
        // the caller still owns it.
        final int bufLen = 1024 * 8;
        byte[] buf = new byte[bufLen];
        int readLen;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            // A read of 0 bytes simply writes nothing and loops again; only -1 ends the loop.
            while ((readLen = inputStream.read(buf, 0, bufLen)) != -1) {
                outputStream.write(buf, 0, readLen);
            }
            byte[] result = outputStream.toByteArray();
            return result != null ? result : new byte[0];
        } finally {
            outputStream.flush();
        }
    }

    /**
     * https 使用默认证书
     */
    public static void useDefaultSslFactory(HttpsURLConnection connection) {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance(StringDecryptor.decode(new byte[]{}, 143));
            // Passing null key managers, trust managers and random source makes the context use
            // the platform's default ones, replacing any custom socket factory on the connection.
            // If any step throws, the exception is printed or swallowed and the connection keeps
            // its previous factory.
            sslContext.init(null, null, null);
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * 单纯的copy，结束后关闭输出流
     */
    public static void copyStream(InputStream in, OutputStream out)
            throws IOException {
        // Copies in 1024-byte chunks. The input stream is left open, but the output is always
        // flushed and closed in the finally block, even when a read or write throws; a flush error
        // is ignored so that close still runs.
        byte[] buf = new byte[1024];
        try {
            int count;
            while ((count = in.read(buf, 0, 1024)) != -1) {
                out.write(buf, 0, count);
            }
        } finally {
            if (out != null) {
                try {
                    out.flush();
                } catch (Exception ignore) {
                    //ignore
                }
                IoUtils.closeQuietly(out);
            }
        }
    }

    /**
     * 合并两个地址中的参数并生成签名
     *
     * @param baseUrl       基本 URL
     * @param needBaseParam 是否对 baseUrl 的参数值做 URL 解码
     * @param contentUrl    附加参数所在的 URL
     * @param needSign      是否对 contentUrl 的参数值做 URL 解码
     * @return 签名串，失败时可能为空串
     */
    public static String requestWithMergedParams(String baseUrl, boolean needBaseParam,
                                                 String contentUrl, boolean needSign) {
        // Each URL is parsed with its own decode flag, so base and content values may be decoded
        // differently before merging.
        HashMap<String, String> baseParams = parseQuery(baseUrl, needBaseParam);
        HashMap<String, String> contentParam = parseQuery(contentUrl, needSign);
        String sign = "";
        try {
            if (baseParams != null && contentParam != null) {
                // On duplicate keys the content URL's value overwrites the base URL's value.
                // parseQuery returns a map on every path, so this merge always happens.
                baseParams.putAll(contentParam);
            }
            // The merged map is signed against baseUrl; if signing throws, sign stays the empty
            // string initialised above.
            sign = RequestSigner.sign(StringDecoder.decode(new byte[]{}, 128), baseUrl, baseParams);
            LogUtil.debug(StringDecryptor.decode(new byte[]{}, 165),
                    StringDecryptor.decode(new byte[]{}, 45) + sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * 根据 baseUrl 和参数表生成签名，并将签名放入参数表
     *
     * @param baseUrl             基本 URL
     * @param additionalArguments 参数表
     */
    public static void fetchIntoMap(String baseUrl, Map<String, String> additionalArguments) {
        try {
            // The signature is computed from the map before it is stored in it, so the signature
            // never covers itself. The map must be mutable, and on a signing failure it is left
            // unchanged.
            String sign = RequestSigner.sign(StringDecoder.decode(new byte[]{}, 37), baseUrl, additionalArguments);
            LogUtil.debug(StringDecoder.decode(new byte[]{}, 4),
                    StringDecryptor.decode(new byte[]{}, 100) + sign);
            additionalArguments.put(StringDecoder.decode(new byte[]{}, 87), sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String appendEncodedParam(String baseUrl, String key, String encoded) {
        // Chooses between two joining strings depending on whether baseUrl already contains a
        // decoded marker. In both branches the key is appended as is and only the value is
        // URL-encoded; if encoding fails the value becomes empty.
        if (baseUrl.contains(StringDecryptor.decode(new byte[]{}, 139))) {
            return baseUrl + StringDecryptor.decode(new byte[]{}, 207) +
                    key + StringDecryptor.decode(new byte[]{}, 181) + urlEncode(encoded);
        } else {
            return baseUrl + StringDecryptor.decode(new byte[]{}, 73) +
                    key + StringDecoder.decode(new byte[]{}, 121) + urlEncode(encoded);
        }

    }


    /**
     * Never returns null: empty or null input gives an empty map, and duplicate keys keep the last
     * value seen.
     */
    public static HashMap parseQuery(String str, boolean decode) {
        HashMap map = new HashMap();
        if (TextUtils.isEmpty(str)) {
            return map;
        }

        if (str.contains(StringDecoder.decode(new byte[]{}, 253))) {
            try {
                // Keeps only the piece after the first delimiter. When nothing follows the
                // delimiter, split drops the trailing empty piece, index 1 throws, and str becomes
                // empty so the method returns an empty map.
                str = str.split(StringDecoder.decode(new byte[]{}, 223))[1];
            } catch (Exception e) {
                e.printStackTrace();
                str = "";
            }
        }

        // Pairs are extracted only when a second decoded marker is present; otherwise the error is
        // logged and the empty map is returned.
        if (!TextUtils.isEmpty(str) && str.contains(StringDecoder.decode(new byte[]{}, 115))) {
            String[] arr = str.split(StringDecryptor.decode(new byte[]{}, 0));
            for (String s : arr) {
                String key, value;
                // With two or more pieces, the first piece is the key and the second is the value,
                // and any further pieces are dropped. A segment with one piece is stored with an
                // empty value, and a segment that splits into zero pieces is skipped.
                String pair[] = s.split(StringDecryptor.decode(new byte[]{}, 196));
                if (pair.length > 1) {
                    key = pair[0];
                    if (TextUtils.isEmpty(pair[1])) {
                        pair[1] = "";
                    }
                    value = pair[1];
                    if (decode) {
                        try {
                            // If decoding fails, the exception is printed and the raw undecoded
                            // value is stored.
                            value = URLDecoder.decode(value, StringDecoder.decode(new byte[]{}, 57));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    map.put(key, value);
                } else if (pair.length == 1) {
                    map.put(pair[0], "");
                }
            }
        } else {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 11),
                    StringDecoder.decode(new byte[]{}, 46));
        }

        return map;
    }

    /**
     * 相应请求或回传url所需要的宏替换工作
     */
    public static String fillMacros(String url, long times, int xAxisSource, float upX, float upY, float downX, float downY,
                                    float width, float height, float shakeValue,
                                    float sensitivity, AdParams adParams, int policySource, String reqId,
                                    String pullIp, String imei, String oaid, String title, String desc,
                                    String appPackage, String customDate) {


        // Each block below tests result for one decoded token and, if found, replaces every
        // occurrence of another decoded token. Each step works on the output of the previous one,
        // so later replacements also scan values inserted earlier.
        String result = url;
        // These five replacements happen only when policySource is 2, so the policy value inserted
        // is then always the encoded string "2".
        if (policySource == 2) {

            if (result.contains(StringDecoder.decode(new byte[]{}, 8))) {
                String encodePolicy = urlEncode(String.valueOf(policySource));
                result = result.replace(StringDecoder.decode(new byte[]{}, 41),
                        encodePolicy);
            }

            if (result.contains(StringDecoder.decode(new byte[]{}, 41))) {
                String encodeReqId = urlEncode(reqId);
                result = result.replace(StringDecoder.decode(new byte[]{}, 93),
                        encodeReqId);
            }

            if (result.contains(StringDecryptor.decode(new byte[]{}, 230))) {
                String encodeIpValue = urlEncode(pullIp);
                result = result.replace(StringDecoder.decode(new byte[]{}, 117),
                        encodeIpValue);
            }

            if (result.contains(StringDecryptor.decode(new byte[]{}, 64))) {
                String encodeImeiValue = urlEncode(imei);
                result = result.replace(StringDecryptor.decode(new byte[]{}, 210),
                        encodeImeiValue);
            }

            if (result.contains(StringDecryptor.decode(new byte[]{}, 148))) {
                String encodeOaidValue = urlEncode(oaid);
                result = result.replace(StringDecoder.decode(new byte[]{}, 202),
                        encodeOaidValue);
            }
        }

        // Title and description are URL-encoded before insertion; a null or failing value is
        // inserted as an empty string by urlEncode.
        if (result.contains(StringDecoder.decode(new byte[]{}, 186))) {
            String encodeTitle = urlEncode(title);
            result = result.replace(StringDecoder.decode(new byte[]{}, 100), encodeTitle);
        }

        if (result.contains(StringDecoder.decode(new byte[]{}, 154))) {
            String encodeDesc = urlEncode(desc);
            result = result.replace(StringDecryptor.decode(new byte[]{}, 79), encodeDesc);
        }

        if (result.contains(StringDecryptor.decode(new byte[]{}, 133))) {
            // Numeric values go through String.valueOf and then URL-encoding; for example, times
            // 1500 becomes "1500".
            String encodeTimesValue = urlEncode(String.valueOf(times));
            result = result.replace(StringDecoder.decode(new byte[]{}, 127),
                    encodeTimesValue);
        }

        if (result.contains(StringDecryptor.decode(new byte[]{}, 128))) {
            String encodeXAxisValue = urlEncode(String.valueOf(xAxisSource));
            result = result.replace(StringDecryptor.decode(new byte[]{}, 144),
                    encodeXAxisValue);
        }

        if (result.contains(StringDecryptor.decode(new byte[]{}, 70))) {
            // Coordinates, size, shake and sensitivity values are inserted with Float.toString and
            // no URL-encoding; for example, 12.5f becomes "12.5", and 0 becomes "0.0".
            String positionStr = String.valueOf(downX);
            result = result.replace(StringDecoder.decode(new byte[]{}, 183), positionStr);
        }

        if (result.contains(StringDecryptor.decode(new byte[]{}, 195))) {
            String positionStr = String.valueOf(downY);
            result = result.replace(StringDecoder.decode(new byte[]{}, 40), positionStr);
        }

        if (result.contains(StringDecoder.decode(new byte[]{}, 126))) {
            String positionStr = String.valueOf(upX);
            result = result.replace(StringDecryptor.decode(new byte[]{}, 11), positionStr);
        }

        if (result.contains(StringDecryptor.decode(new byte[]{}, 180))) {
            String positionStr = String.valueOf(upY);
            result = result.replace(StringDecoder.decode(new byte[]{}, 128), positionStr);
        }

        if (result.contains(StringDecryptor.decode(new byte[]{}, 225))) {
            String widthStr = String.valueOf(width);
            result = result.replace(StringDecryptor.decode(new byte[]{}, 200), widthStr);
        }

        if (result.contains(StringDecoder.decode(new byte[]{}, 58))) {
            String heightStr = String.valueOf(height);
            result = result.replace(StringDecryptor.decode(new byte[]{}, 93), heightStr);
        }

        if (result.contains(StringDecoder.decode(new byte[]{}, 93))) {
            String shakeStr = String.valueOf(shakeValue);
            result = result.replace(StringDecryptor.decode(new byte[]{}, 206), shakeStr);
        }

        if (result.contains(StringDecoder.decode(new byte[]{}, 30))) {
            String sensitivityStr = String.valueOf(sensitivity);
            result = result.replace(StringDecryptor.decode(new byte[]{}, 46), sensitivityStr);
        }

        // The four value getters are read only when adParams is present; without it, the only
        // replacement made is one token filled with "false".
        if (adParams != null) {

            if (result.contains(StringDecoder.decode(new byte[]{}, 239))) {
                String enabledValue = Boolean.toString(adParams.isEnabled());
                result = result.replace(StringDecoder.decode(new byte[]{}, 98),
                        enabledValue);
            }

            if (result.contains(StringDecryptor.decode(new byte[]{}, 236))) {
                String firstValue = String.valueOf(adParams.getFirstValue());
                result = result.replace(StringDecryptor.decode(new byte[]{}, 170),
                        firstValue);
            }

            if (result.contains(StringDecryptor.decode(new byte[]{}, 174))) {
                String secondValue = String.valueOf(adParams.getSecondValue());
                result = result.replace(StringDecryptor.decode(new byte[]{}, 181),
                        secondValue);
            }
            if (result.contains(StringDecoder.decode(new byte[]{}, 58))) {
                String thirdValue = String.valueOf(adParams.getThirdValue());
                result = result.replace(StringDecryptor.decode(new byte[]{}, 43), thirdValue);
            }

            if (result.contains(StringDecoder.decode(new byte[]{}, 245))) {
                String fourthValue = String.valueOf(adParams.getFourthValue());
                result = result.replace(StringDecryptor.decode(new byte[]{}, 205), fourthValue);
            }
        } else {
            if (result.contains(StringDecoder.decode(new byte[]{}, 26))) {
                String enabledValue = Boolean.toString(false);
                result = result.replace(StringDecryptor.decode(new byte[]{}, 38),
                        enabledValue);
            }
        }


        // The package name is inserted without URL-encoding, and only when it is non-empty;
        // otherwise the placeholder stays in the URL.
        if (result.contains(StringDecoder.decode(new byte[]{}, 92)) &&
                !TextUtils.isEmpty(appPackage)) {
            result = result.replace(StringDecoder.decode(new byte[]{}, 23),
                    appPackage);
        }

        // Custom data is URL-encoded and replaced only when non-empty, so an empty value leaves
        // its placeholder in place.
        if (result.contains(StringDecoder.decode(new byte[]{}, 38)) &&
                !TextUtils.isEmpty(customDate)) {
            String encodeCustomData = urlEncode(customDate);
            result = result.replace(StringDecryptor.decode(new byte[]{}, 89),
                    encodeCustomData);
        }
        return result;
    }

    public static String toJsonString(HashMap<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        // A null or empty map returns "" rather than "{}".
        if (params == null || params.size() == 0) {
            return "";
        }
        try {
            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry elem = (Map.Entry) iterator.next();
                String key = (String) elem.getKey();
                String value = (String) elem.getValue();
                // Entries with an empty key or value are skipped; for example, {"a":"1","b":""}
                // yields {"a":"1"}, and a map whose entries are all skipped yields "{}".
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }
                try {
                    jsonObject.put(key, value);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure on any single put discards everything collected so far and returns
                    // "".
                    return "";
                }
            }
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }

    public static Map<String, String> toSingleValueMap(Map<String, List<String>> source) {
        Map<String, String> dest = new HashMap<String, String>();
        // Keeps only the first value of each list and skips the entry with a null key; a null or
        // empty source gives an empty map.
        if (source != null && source.size() != 0) {
            for (Map.Entry<String, List<String>> entry : source.entrySet()) {
                if (entry.getKey() != null) {
                    dest.put(entry.getKey(), entry.getValue().get(0));
                }
            }
        }
        return dest;
    }

}
