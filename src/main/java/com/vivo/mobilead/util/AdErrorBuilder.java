/*
 * Holds the outcome of one ad load as plain fields. Each setter returns the same instance, so a
 * result can be built in one chained expression, and the getters read it back. Unset fields stay
 * null, 0 and false, so a result built without setSuccess(true) reads as a failure.
 */
package com.vivo.mobilead.util;

/** The result of one ad load through a network: success, or an error code and message, and the network. */
public class AdErrorBuilder {
    private String errorMsg;
    private int errorCode;
    private boolean success;
    private int source;

    public AdErrorBuilder setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public AdErrorBuilder setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public AdErrorBuilder setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public AdErrorBuilder setSource(int source) {
        this.source = source;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getSource() {
        return source;
    }
}
