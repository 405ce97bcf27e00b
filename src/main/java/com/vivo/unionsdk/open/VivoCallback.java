/*
 * Generic result callback carrying an extra string, a code and a message.
 */
package com.vivo.unionsdk.open;

public interface VivoCallback {
    void onCallbackResult(String extra, String code, String msg);
}
