/*
 * Holds constant request settings, resolves UI texts and URL-encodes request values. getString
 * looks up the app string resource named "union_" plus the key, through ClientContextProvider's
 * context. It returns the key itself when there is no context, the key is empty or no such
 * resource exists. encode turns null into an empty string and otherwise form-encodes the value in
 * UTF-8.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.client.internal.ClientContextProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Server addresses, cookie keys, UI texts and the encoding of request values. */
public class SdkConstants {
    // The servers' addresses and the account cookie domains are not part of this tree.
    public static final String CONFIG_URL = "";
    public static final String PAY_REPORT_URL = "";
    public static final String REPORT_ORDERS_URL = "";
    public static final String QUERY_MISS_ORDERS_URL = "";
    public static final String CONFIG_KEY = "";

    /** The UI text of a key: the app's string resource "union_" + key, else the key itself. */
    public static String getString(String key) {
        Context context = ClientContextProvider.getContext();
        if (context == null || TextUtils.isEmpty(key)) {
            return key;
        }
        int id = context.getResources().getIdentifier("union_" + key, "string", context.getPackageName());
        // getIdentifier gives 0 when nothing matches, so key "pay" without a union_pay string
        // returns "pay".
        return id == 0 ? key : context.getString(id);
    }

    /** URL-encodes a request value (UTF-8); null becomes "". */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
