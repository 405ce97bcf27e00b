/*
 * Receives whether the secretary feature is enabled, with a code, and changes in its message
 * count.
 */
package com.vivo.unionsdk.open;

public interface SecretaryHandler {
    void onSecretaryEnable(boolean enabled, int code);

    void onMessageCountChanged(int count);
}
