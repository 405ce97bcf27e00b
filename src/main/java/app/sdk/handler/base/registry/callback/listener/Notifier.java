/*
 * Three methods with no defaults, so an implementer must write all of them even if it uses only
 * one.
 */
package app.sdk.handler.base.registry.callback.listener;

/**
 * Pay notifier: a result with its order numbers, a result code, or a plain notice.
 */
public interface Notifier {
    void O0o0Oo0(String returnCode, String orderSn, String externalSn);

    void O0o0oO0(int resultCode);

    void ooO0();
}
