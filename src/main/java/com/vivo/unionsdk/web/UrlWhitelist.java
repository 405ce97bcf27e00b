/*
 * Checks whether a URL points at one of two fixed allowed hosts. isAllowedUrl rejects empty input
 * and anything lacking either of two accepted prefixes, then passes a two-entry host list to
 * isAllowedHost. isAllowedHost substitutes replacement text for certain characters, among them
 * ones java.net.URI refuses such as space and '|'. It then parses the host and suffix-matches it
 * against each entry. Any parse error or other exception is logged and treated as not allowed.
 */
package com.vivo.unionsdk.web;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public final class UrlWhitelist {

    /**
     * Filled once in the static block with ten entries; replaceEscapes looks up each character of
     * the URL in it.
     */
    private static final HashMap<Character, String> charReplacements = new HashMap<>();
    static {
        charReplacements.put('|', StringDecoder.decode(new byte[]{}, 154));
        charReplacements.put('>', StringDecoder.decode(new byte[]{}, 152));
        charReplacements.put('<', StringDecoder.decode(new byte[]{}, 254));
        // '%' is in the map too, so percent signs already in the URL are rewritten along with the
        // other characters instead of being kept.
        charReplacements.put('%', StringDecryptor.decrypt(new byte[]{}, 122));
        charReplacements.put('{', StringDecoder.decode(new byte[]{}, 5));
        charReplacements.put('}', StringDecryptor.decrypt(new byte[]{}, 116));
        charReplacements.put('^', StringDecoder.decode(new byte[]{}, 174));
        charReplacements.put('`', StringDecryptor.decrypt(new byte[]{}, 117));
        charReplacements.put(' ', StringDecoder.decode(new byte[]{}, 220));
        charReplacements.put('"', StringDecryptor.decrypt(new byte[]{}, 193));
    }

    /**
     * url must be non-null, which isAllowedUrl ensures. A URISyntaxException from parsing
     * propagates to the caller.
     */
    public static boolean isAllowedHost(String url, ArrayList<String> allowedHosts)
            throws URISyntaxException {
        if (!url.startsWith(StringDecryptor.decrypt(new byte[]{}, 55))) {
            return false;
        }
        String escapedUrl = replaceEscapes(url);
        URI uri = new URI(escapedUrl);
        String host = uri.getHost();
        // A URI with no authority, or one that URI can't split into a host, gives null here and is
        // rejected.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // the prefixed host must end with one of the prefixed allowed entries
        String checkHost = StringDecoder.decode(new byte[]{}, 45) + host;
        for (String allowed : allowedHosts) {
            // An entry not already starting with one prefix gets a prefix prepended before the
            // suffix test. Only the loop variable is reassigned, so the caller's list is left
            // unchanged.
            if (!allowed.startsWith(StringDecryptor.decrypt(new byte[]{}, 64))) {
                allowed = StringDecryptor.decrypt(new byte[]{}, 186) + allowed;
            }
            // Entries shorter than two characters after prefixing never match.
            if (checkHost.endsWith(allowed) && allowed.length() >= 0x02) {
                return true;
            }
        }
        return false;
    }


    /**
     * Builds a new string; characters not in the map are copied unchanged, so a URL without any
     * mapped character comes back equal to the input.
     */
    private static String replaceEscapes(String url) {
        StringBuilder sb = new StringBuilder();
        int len = url.length();
        for (int i = 0; i < len; i++) {
            char c = url.charAt(i);
            if (charReplacements.containsKey(c)) {
                sb.append(charReplacements.get(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static boolean isAllowedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Either prefix is enough here; isAllowedHost then applies its own prefix check.
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, 41))
                && !url.startsWith(StringDecoder.decode(new byte[]{}, 249))) {
            return false;
        }
       ArrayList<String> allowedHosts = new ArrayList<>();
        allowedHosts.add(StringDecryptor.decrypt(new byte[]{},
                166));
        allowedHosts.add(StringDecoder.decode(new byte[]{}, 51));
        // Catching Exception covers URISyntaxException and runtime failures alike, and every one
        // of them ends in false.
        try {
            return isAllowedHost(url, allowedHosts);
        } catch (Exception e) {
            com.vivo.unionsdk.utils.LOG.e(StringDecoder.decode(new byte[]{}, 74),
                    StringDecryptor.decrypt(new byte[]{}, 20), e);
        }
        return false;
    }
}
