/*
 * Builds a signature string from a parameter map. buildSignedUrl collects the values (keys are
 * dropped) and URL-decodes each one, then sorts them. signAndEncode joins them with a separator
 * and removes four-byte lead sequences through stripFourByteChars. It then turns the result into a
 * long with Wave.waveStringNet and URL-encodes a prefix followed by that number. Every failure
 * path returns the empty string instead of throwing, so the result alone can't tell an error from
 * an empty map.
 */
package com.vivo.unionsdk.web;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ParamSigner {
    public static String buildSignedUrl(Context context, HashMap<String, String> params) {
        // A null map is logged with a fresh Throwable to record the stack and yields "". An empty
        // map also yields "", later, through joinSortedParams.
        if (params == null) {
            Throwable ex = new Throwable();
            com.vivo.unionsdk.utils.LOG.e(StringDecoder.decode(new byte[]{}, 100),
                    StringDecryptor.decrypt(new byte[]{}, 116), ex);
            return "";
        }
        ArrayList<String> values = collectParamValues(params, true);
        return joinSortedParams(context, values);
    }

    /**
     * Only values are collected; a null value becomes "", and duplicates are kept, so {a=x, b=x}
     * gives [x, x]. If decoding throws, the raw value is added unchanged, because val is
     * reassigned only on success.
     */
    private static ArrayList<String> collectParamValues(HashMap<String, String> params, boolean urlDecode) {
        ArrayList<String> out = new ArrayList<String>();
        if (params == null || params.isEmpty()) return out;

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String val = entry.getValue();
            if (val == null) val = "";
            if (urlDecode) {
                try {
                    val = URLDecoder.decode(val, StringDecryptor.decrypt(new byte[]{}, 235));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            out.add(val);
        }
        return out;
    }

    private static String joinSortedParams(Context context, ArrayList<String> items) {
        String result = "";
        if (items != null && items.size() > 0) {
            // Sorting makes the result independent of HashMap iteration order. String order
            // compares UTF-16 code units, so "B" sorts before "a".
            Collections.sort(items);
            Object[] arr = new Object[items.size()];
            for (int i = 0; i < items.size(); i++) {
                arr[i] = items.get(i);
            }
            result = signAndEncode(context, arr);
        }
        return result;
    }

    private static String signAndEncode(Context ctx, Object... args) {
        // ctx is null-checked but never read afterwards. args cannot be null when called from
        // joinSortedParams, which passes a fresh array.
        if (ctx == null || args == null) {
            com.vivo.unionsdk.utils.LOG.e(StringDecryptor.decrypt(new byte[]{}, 192),
                    StringDecryptor.decrypt(new byte[]{}, 43));
            return "";
        }
        try {
            StringBuffer sb = new StringBuffer();
            if (args != null) {
                for (Object v : args) {
                    String part = (v == null) ? "" : v.toString();
                    // The separator goes before every value, including the first, so [a, b]
                    // becomes sep+a+sep+b.
                    sb.append(StringDecoder.decode(new byte[]{}, 253));
                    sb.append(part);
                }
            }
            // Supplementary characters are removed before the number is computed, so two inputs
            // that differ only in such characters produce the same result.
            String sig = stripFourByteChars(sb.toString());
            long val = Wave.waveStringNet(sig);
            String encoded = URLEncoder.encode(StringDecryptor.decrypt(new byte[]{}, 56) + val,
                    StringDecoder.decode(new byte[]{}, 250));
            return encoded;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Drops every byte whose top five bits are 11110, together with the three bytes after it. For
     * 0x61 0xF0 0x9F 0x98 0x80 0x62, index 1 matches with five bytes left, i jumps to 4, and the
     * loop increment moves to 5, leaving 0x61 0x62.
     */
    private static String stripFourByteChars(String input) {
        try {
            List<Byte> buf = new ArrayList<Byte>();
            byte[] raw = input.getBytes(StringDecryptor.decrypt(new byte[]{}, 27));
            int len = raw.length;
            for (int i = 0; i < len; i++) {
                // skip the lead byte of a 4-byte sequence together with its three continuation bytes
                if ((raw[i] & 0xF8) == 0xF0 && len - i >= 4) {
                    // Together with the loop increment this skips exactly four bytes; a matching
                    // byte with fewer than four bytes left is kept as is.
                    i += 3;
                } else {
                    buf.add(raw[i]);
                }
            }
            byte[] out = new byte[buf.size()];
            for (int i = 0; i < out.length; i++) {
                out[i] = buf.get(i);
            }
            return new String(out, StringDecoder.decode(new byte[]{}, 175));
        } catch (Exception e) {
            String msg = e.getMessage();
            com.vivo.unionsdk.utils.LOG.e(StringDecoder.decode(new byte[]{}, 37), msg, e);
        }
        return "";
    }
}
