/*
 * Holds four values fixed at construction. Nothing here checks them, so each is returned exactly
 * as given.
 */
package com.vivo.ad.model;

/**
 * An ad error: code and message, with the token and request id of the ad it belongs to (may be null).
 */
public class AdError {
    private final int errorCode;
    private final String errorMsg;
    private final String token;
    private final String requestId;

    public AdError(int errorCode, String errorMsg, String token, String requestId) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.token = token;
        this.requestId = requestId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getToken() {
        return token;
    }

    public String getRequestId() {
        return requestId;
    }
}
