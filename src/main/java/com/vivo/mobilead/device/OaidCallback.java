/*
 * OaidRegistrar calls exactly one of these per register call, never both.
 */
package com.vivo.mobilead.device;

/**
 * Receives the OAID that OaidRegistrar read, or why it could not.
 */
public interface OaidCallback {
    void onSuccess(String oaid);

    void onFailure(Exception e);
}
