/*
 * Checked exception carrying an SDK error code and its message; the message also goes to
 * Exception, so getMessage and getErrorMessage return the same text.
 */
package com.vivo.mobilead.request;

/**
 * A failed request: the SDK error code and its message.
 */
public class RequestException extends Exception {
    private final int errorCode;
    private final String errorMessage;

    public RequestException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
