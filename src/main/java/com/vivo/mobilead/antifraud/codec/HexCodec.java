/*
 * Static string helpers for null and blank checks, random lowercase text, a nonce built from the
 * clock and a random number, and a hex scheme where each byte is bit-inverted before it is
 * hex-encoded. decodeInverted reverses that scheme: it parses hex pairs, inverts each byte and
 * builds a string with the platform default charset.
 */
package com.vivo.mobilead.antifraud.codec;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public final class HexCodec {

    /**
     * 生成随机串
     */
    public  static String generateNonce() {

        // The format string comes from StringDecryptor. The arguments are the current time in
        // milliseconds and a random int from 0 to 99999, formatted with Locale.CHINA so the output
        // does not depend on the device locale.
        return String.format(Locale.CHINA, StringDecryptor.decryptString(new byte[]{}, 235), System.currentTimeMillis(), new Random().nextInt(100000));
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
    private static boolean isBlank(String str) {
        // Trimming first makes whitespace-only input count as blank: "  " trims to "" and isEmpty
        // returns true, while null stays null and is also blank.
        return isEmpty(str == null ? null : str.trim());
    }
    private static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
    // 返回字符串
    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    //去除左右空格，返回空字符或null
    private static String trimToNull(String str) {
        if (str == null) {
            return null;
        } else {
            // Whitespace-only input comes back as an empty string, not null; only null input
            // yields null.
            str = str.trim();
            return str;
        }
    }

    //随机字符串[a~z]
    private static String randomLowerLetters(int length) {
        char[] cs = new char[length];
        Random r = new Random();
        for (int i = 0; i < cs.length; i++) {
            // nextInt(26) gives 0 to 25, and adding 'a' maps that to the letters a to z.
            cs[i] = (char) (r.nextInt(26) + 'a');
        }
        return new String(cs);
    }

    /**
     * 判断相等
     */
    public static boolean isSameText(String first, String second) {
        // TextUtils.equals treats two nulls as equal and a single null as unequal.
        return TextUtils.equals(first, second);
    }

    /**
     * 字符转化为16进制
     */
    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length << 1);
        for (int value : data) {
            // Bytes are signed, so -1 becomes 255 here and is written as "ff".
            if (value < 0) {
                value += 256;
            }
            if (value < 16) {
                // Values 0 to 15 give a single hex digit from Integer.toString, so a decoded
                // prefix is written before that digit.
                sb.append(StringDecoder.decodeString(new byte[]{-16}, 192));
            }
            sb.append(Integer.toString(value, 16));
        }
        return sb.toString();
    }

    /**
     * 取反字符数组
     */
    private static byte[] invertBytes(byte[] data) {
        byte[] data2 = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Takes the bitwise NOT of each byte, so 0x41 becomes 0xBE. Applying it twice restores
            // the input, and the source array is not changed.
            data2[i] = (byte) (~data[i]);
        }
        return data2;
    }

    /**
     * hex转化为字符数组
     */
    private static byte[] hexToBytes(String hexStr) {
        // Reads the string as default-charset bytes and parses each pair of characters as one hex
        // byte, so "be41" gives {-66, 65}. An odd character count makes the last pair read past
        // the end and throw, and a non-hex pair throws NumberFormatException.
        byte[] temp = hexStr.getBytes();
        byte[] hex = new byte[temp.length / 2];
        for (int i = 0; i < temp.length; i += 2) {
            String hexone = new String(temp, i, 2);
            hex[i / 2] = (byte) Integer.parseInt(hexone, 16);
        }
        return hex;
    }

    /**
     * 解释取反的16进制
     */
    public static String decodeInverted(String data) {
        // Converts hex to bytes, undoes the inversion, then decodes with the default charset: "be"
        // gives 0xBE, which inverts to 0x41, which decodes to "A".
        String val = new String(invertBytes(hexToBytes(data)));
        return val;
    }

    /**
     * 编码成取反16进制
     */
    private static String encodeInverted(String str) {

        // Inverts the default-charset bytes before hex encoding, so "A" (0x41) becomes 0xBE and is
        // written as "be".
        byte[] data = invertBytes(str.getBytes());
        StringBuilder sb = new StringBuilder(data.length << 1);
        for (int value : data) {
            if (value < 0) {
                value += 256;
            }
            if (value < 16) {
                // Values under 16 get a decoded prefix before their single hex digit.
                sb.append(StringDecoder.decodeString(new byte[]{66}, 114));
            }
            sb.append(Integer.toString(value, 16));
        }
        return sb.toString();
    }
}
