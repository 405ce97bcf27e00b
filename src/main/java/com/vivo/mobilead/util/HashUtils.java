/*
 * Makes lower-case MD5 hex keys for cached files, and random UUID strings without dashes.
 */
package com.vivo.mobilead.util;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Hash keys for cached files, and random ids.
 */
public final class HashUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private HashUtils() {
    }

    /**
     * MD5 of the text as lower-case hex; the text's hash code in hex if MD5 is missing.
     */
    public static String hash(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // A 16-byte MD5 digest gives 32 hex characters.
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Bytes are signed, so the shift fills with sign bits and the 0xF mask keeps only
                // the high nibble: the byte 0xAB (-85) gives index 10, 'a'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0xF];
                out[i * 2 + 1] = HEX[digest[i] & 0xF];
            }
            return new String(out);
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }

    public static String randomId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
