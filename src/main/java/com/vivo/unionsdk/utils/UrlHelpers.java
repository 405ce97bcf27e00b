/*
 * Builds and takes apart request URLs: appends encoded query params, adds the account pages'
 * general params to a map, strips query and fragment, reads a query into a map and signs a POST
 * body. Keys and values are encoded by SdkConstants.encode, and the signature value comes from
 * Wave.waveStringNet applied to the sorted, joined body values.
 */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.SdkConstants;
import com.vivo.unionsdk.Wave;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlHelpers {
    private static final String SIGN_KEY = "signature";

    /** Adds the params to the URL's query (after "?" or "&"); null values are left out. */
    public static String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // first is true when the URL has no query yet, so the first param starts with "?" and the
        // rest with "&"; e.g. "a?x=1" plus b=2 gives "a?x=1&b=2".
        boolean first = url.indexOf('?') < 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            sb.append(first ? '?' : '&');
            // Cleared only once a param is written, so skipped null entries don't use up the "?".
            first = false;
            sb.append(SdkConstants.encode(entry.getKey())).append('=').append(SdkConstants.encode(entry.getValue()));
        }
        return sb.toString();
    }

    /** The account pages' general params: the game's package and version, the device and the system. */
    public static void appendAccountGeneralParams(Activity activity, Map<String, String> params) {
        if (activity == null || params == null) {
            return;
        }
        params.put("pkgName", activity.getPackageName());
        // Existing keys are overwritten; a package that can't be read gives an empty appVersion.
        params.put("appVersion", Helpers.formatPackageVersion(activity));
        params.put("model", Device.getProductName());
        params.put("androidVersion", String.valueOf(Build.VERSION.SDK_INT));
    }

    /** The URL without its query and fragment. */
    public static String getPureUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int end = url.length();
        int q = url.indexOf('?');
        if (q >= 0) {
            end = q;
        }
        int f = url.indexOf('#');
        // Whichever of '?' and '#' comes first ends the URL; e.g. both "a#b?c" and "a?b#c" give
        // "a".
        if (f >= 0 && f < end) {
            end = f;
        }
        return url.substring(0, end);
    }

    /** {key, value} of the signature over the sorted values of a POST body. */
    public static String[] getSignParamForPostRequest(HashMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            // An empty array, not a pair, so callers must check the length before reading key and
            // value.
            return new String[0];
        }
        List<String> values = new ArrayList<String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Only values are signed, keys never; the signature entry itself is left out so a body
            // already holding one signs the same, and a null value counts as "".
            if (!SIGN_KEY.equals(entry.getKey())) {
                values.add(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // Sorting makes the text independent of HashMap order; e.g. {b="2", a="1"} joins to
        // "&1&2", leading '&' included.
        Collections.sort(values);
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            sb.append('&').append(value);
        }
        return new String[]{SIGN_KEY, String.valueOf(Wave.waveStringNet(sb.toString()))};
    }

    /** The URL's query as a map (the last value of a repeated key). */
    public static Map<String, String> getUriQueryMap(String url) {
        Map<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            // Each name is looked up once and values come back percent-decoded; an opaque URI such
            // as "mailto:x" makes getQueryParameterNames throw.
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }
}
