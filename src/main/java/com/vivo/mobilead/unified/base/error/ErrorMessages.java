/*
 * Rewrites raw codes and maps codes to text descriptions. Each normalize method puts its own
 * decoded prefix in front of the code's decimal form and parses the result back to an int.
 * Descriptions live in a static SparseArray that getDescription and getDescriptionOr fill on first
 * use through initMessages.
 */
package com.vivo.mobilead.unified.base.error;

import android.text.TextUtils;
import android.util.SparseArray;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ErrorMessages {
    /**
     * Stays empty until the first lookup; an empty map is the only sign that initMessages has not
     * run.
     */
    private static SparseArray<String> messages;

    static {
        messages = new SparseArray<>();
    }

    // Prefixes the code and parses it back; the raw code is returned if that fails.
    public static int normalizeNetCode(int i) {
        try {
            // If the joined string is not a valid int, parseInt throws and i is returned
            // unchanged; for example, digits beyond Integer.MAX_VALUE do this, and for a negative
            // i the minus sign lands after the prefix.
            String code = StringDecoder.decodeString(new byte[]{}, 144) + i;
            return Integer.parseInt(code);
        } catch (Exception e) {
            return i;
        }
    }

    public static int normalizeErrorCode(int i) {
        try {
            // Same prefix-and-parse scheme as normalizeNetCode, using a different prefix.
            String code = StringDecryptor.decryptString(new byte[]{}, 134) + i;
            return Integer.parseInt(code);
        } catch (Exception e) {
            return i;
        }
    }

    public static int normalizeStatusCode(int i) {
        try {
            // Same scheme again; a failed parse returns the raw code.
            String code = StringDecoder.decodeString(new byte[]{}, 98) + i;
            return Integer.parseInt(code);
        } catch (Exception e) {
            return i;
        }
    }

    public static int normalizeSlotCode(int i) {
        try {
            // Same scheme with the slot prefix.
            String code = StringDecoder.decodeString(new byte[]{}, 251) + i;
            return Integer.parseInt(code);
        } catch (Exception e) {
            return i;
        }
    }

    public static int normalizeAdCode(int i) {
        try {
            // Same scheme with the ad prefix.
            String code = StringDecryptor.decryptString(new byte[]{}, 189) + i;
            return Integer.parseInt(code);
        } catch (Exception e) {
            return i;
        }
    }

    public static String getDescription(int code) {
        // Lazy fill: after initMessages adds its nine entries, later calls skip this.
        if (messages.size() == 0) {
            initMessages();
        }
        String message = messages.get(code);
        if (TextUtils.isEmpty(message)) {
            // Unknown codes or empty entries get one fixed fallback text, while getDescriptionOr
            // returns the caller's default instead.
            return StringDecryptor.decryptString(new byte[]{}, 82);
        }
        return message;
    }

    public static String getDescriptionOr(int code, String defaultDescription) {
        if (messages.size() == 0) {
            initMessages();
        }
        String message = messages.get(code);
        if (TextUtils.isEmpty(message)) {
            return defaultDescription;
        }
        return message;
    }

    private static void initMessages() {
        // Only codes 2, 4, 5, 20001 to 20003 and 20005 to 20007 have descriptions; any other code
        // falls through to the fallback.
        messages.put(2, StringDecoder.decodeString(new byte[]{}, 163));
        messages.put(4, StringDecryptor.decryptString(new byte[]{}, 69));
        messages.put(5, StringDecryptor.decryptString(new byte[]{}, 219));
        messages.put(20001, StringDecryptor.decryptString(new byte[]{}, 238));
        messages.put(20002, StringDecryptor.decryptString(new byte[]{}, 117));
        messages.put(20003, StringDecoder.decodeString(new byte[]{}, 218));
        messages.put(20005, StringDecoder.decodeString(new byte[]{}, 34));
        messages.put(20006, StringDecryptor.decryptString(new byte[]{}, 33));
        messages.put(20007, StringDecryptor.decryptString(new byte[]{}, 95));
    }
}
