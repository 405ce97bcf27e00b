/*
 * Computes uppercase hexadecimal message digests of files and byte arrays, and offers small
 * null-or-empty checks plus a helper that splits the class loader's string form into entries.
 * hashFile streams a file through a MessageDigest, while hashBytes and sha256 digest an in-memory
 * array; all three pass the digest bytes to toHex. Failures are logged through SecLog and returned
 * as an empty string instead of being thrown. The exception is hashFile, which rethrows any
 * Throwable its inner catch does not handle, after closing the stream.
 */
package com.vivo.secboxsdk.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import shield.runtime.core.strings.decoder.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * 摘要实现
 *
 */
public class DigestUtils {

    // 从类加载器的描述中截取并拆分路径列表
    public static String[] getClassPathEntries() {
        // A null loader and a description without the marker both give null, so callers must
        // handle null as well as an array.
        ClassLoader loader = DigestUtils.class.getClassLoader();
        if (loader == null) {
            return null;
        }

        String ldrString = loader.toString();
        // Everything before the first occurrence of the marker is dropped.
        int upIndex = ldrString.indexOf(StringDecoder.decode(new byte[]{}, 56));
        if (upIndex != -1) {
            ldrString = ldrString.substring(upIndex);
            // replace removes a literal substring, whereas replaceAll on the next line and split
            // below both treat their argument as a regular expression.
            ldrString = ldrString.replace(ResourceStringDecoder.decode(new byte[]{}, 232), "");
            ldrString = ldrString.replaceAll(ResourceStringDecoder.decode(new byte[]{}, 147), "");
            return ldrString.split(StringDecoder.decode(new byte[]{}, 230));
        }
        return null;
    }

    /**
     * Null and zero-length arrays are treated the same way.
     */
    public static boolean isEmptyBytes(byte[] bytes) {
        return (bytes == null || bytes.length == 0);
    }

    /**
     * Each byte is masked with 0xFF so that negative values map to 0..255; for example, byte -1
     * becomes 255, then "ff", and finally "FF" after the last uppercase step. A single-digit
     * result is preceded by the decoded padding string.
     */
    private static String toHex(byte[] bytes) {
        StringBuffer hexBuffer = new StringBuffer();
        String t = "";
        for (int i = 0; i < bytes.length; i++) {
            t = (Integer.toHexString(bytes[i] & 0xFF));
            if (t.length() == 1) {
                hexBuffer.append(StringDecoder.decode(new byte[]{}, 134));
            }
            hexBuffer.append(t);
        }

        return hexBuffer.toString().toUpperCase();
    }

    /**
     * 文件摘要
     */
    public static String hashFile(File file) {
        // Directories, missing paths and other non-regular files return an empty string before any
        // digest or stream is created.
        if (!file.isFile()) {
            return "";
        }

        FileInputStream in = null;
        // The read buffer is 20 KB, and each pass feeds the digest only the len bytes actually
        // read, so the short last chunk carries no stale bytes.
        byte buffer[] = new byte[20 * 1024];
        int len;
        MessageDigest digest;
        try {
            try {
                digest = MessageDigest.getInstance(ResourceStringDecoder.decode(new byte[]{}, 228));
                in = new FileInputStream(file);

                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } catch (Exception e) {
                // Any Exception from getting the digest, opening or reading is logged. The stream
                // is then closed if it was opened, and the method returns an empty string, which
                // is the same result as for a non-file.
                String errInfo = ResourceStringDecoder.decode(new byte[]{}, 134) + e.getMessage();
                SecLog.errorWithThrowable(ResourceStringDecoder.decode(new byte[]{}, 54), errInfo, e);
                if (null != in) {
                    try {
                        in.close();
                    } catch (IOException e1) {
                        String reason = StringDecoder.decode(new byte[]{}, 121) + e1.getMessage();
                        SecLog.errorWithThrowable(StringDecoder.decode(new byte[]{}, 127), reason, e1);
                    }
                }
                return "";
            }
        } catch (Throwable e) {
            // Reached by Throwables the inner catch does not take, such as Errors or anything
            // thrown from inside that catch block; the stream is closed and the throwable is
            // rethrown.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e1) {
                    String reason = ResourceStringDecoder.decode(new byte[]{}, 187) + e1.getMessage();
                    SecLog.errorWithThrowable(StringDecoder.decode(new byte[]{}, 1), reason, e1);
                }
            }
            throw e;
        }

        try {
            // Reached only after the read loop finishes, so in is non-null here. A failed close is
            // logged but does not discard the computed digest.
            in.close();
        } catch (IOException e) {
            String reason = StringDecoder.decode(new byte[]{}, 120) + e.getMessage();
            SecLog.errorWithThrowable(StringDecoder.decode(new byte[]{}, 113), reason, e);
        }

        return toHex(digest.digest());
    }

    public static String hashBytes(byte[] data) {

        try {
            // The algorithm name is decoded at runtime. A null array makes update throw, and the
            // generic catch below logs that and returns an empty string.
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 123));
            digest.update(data);
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            String reason = ResourceStringDecoder.decode(new byte[]{}, 218) + e.getMessage();
            SecLog.errorWithThrowable(StringDecoder.decode(new byte[]{}, 251), reason, e);
        } catch (Exception e) {
            String reason = ResourceStringDecoder.decode(new byte[]{}, 238) + e.getMessage();
            SecLog.errorWithThrowable(StringDecoder.decode(new byte[]{}, 62), reason, e);
        }
        return "";
    }
    /**
     * Only NoSuchAlgorithmException is caught here, so unlike hashBytes, a null array reaches the
     * caller as an exception.
     */
    public static String sha256(byte[] data) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (NoSuchAlgorithmException e) {
            SecLog.errorWithThrowable(StringDecoder.decode(new byte[]{}, 251), e.getMessage(), e);
            return "";
        }
    }

    /**
     * Only null and length zero count as empty, so a string of spaces is not empty.
     */
    public static boolean isEmptyString(String string) {
        return (string == null || string.length() == 0);
    }

}
