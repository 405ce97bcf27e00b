/*
 * Hashes a string with a MessageDigest algorithm whose name is decoded at call time, and returns
 * the digest as lowercase hexadecimal text twice as long as the digest in bytes.
 */
package com.vivo.mobilead.request;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class DigestUtils {

    /**
     * 计算摘要并转为小写十六进制字符串
     */
    public static final String digestToHex(String origin) throws NoSuchAlgorithmException {
        String ALGORITHM = StringDecryptor.decode(new byte[]{66, 48, 78, 50, 10}, 74);
        char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes() with no argument uses the platform default charset, so non-ASCII input
            // can hash differently on devices with different defaults.
            byte[] originData = origin.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance(ALGORITHM);
            messageDigest.update(originData);
            byte[] digestData = messageDigest.digest();
            char[] digestChars = new char[digestData.length * 2];
            int j = 0;
            for (byte b : digestData) {
                // Each byte yields two characters, high nibble first: the byte 0xA7 (-89) gives b
                // >>> 4 & 0xf = 10 and b & 0xf = 7, so 'A' then '7', later lowercased to "a7";
                // masking after the shift drops the sign-extended bits of negative bytes.
                digestChars[j++] = HEX_DIGITS[b >>> 4 & 0xf];
                digestChars[j++] = HEX_DIGITS[b & 0xf];
            }
            return new String(digestChars).toLowerCase();
        } catch (Exception e) {
            throw e;
        }

    }
}
