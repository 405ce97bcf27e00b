/*
 * Checked exception carrying an integer code next to its message and optional cause; the code is
 * fixed at construction and read back with getCode.
 */
package com.vivo.secboxsdk;

/**
 * 加解密失败时抛出，带错误码
 */
public class SecBoxCipherException extends Exception {
    private final int code;

    public SecBoxCipherException(String message, int code) {
        super(message);
        this.code = code;
    }

    public SecBoxCipherException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
