/*
 * Carries a numeric failure code and, only for code 0, a preset message; every other code leaves
 * the message null.
 */
package com.vivo.unionsdk.net;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class LoadError {
    private int code = -1;
    private String message;

    public LoadError(int type) {
        this.code = type;
        if (type == 0) {
            message = StringDecryptor.decryptString(new byte[]{}, 154);
        }
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
