package app.sdk.handler.base.registry.callback;

/**
 * The analytics init callback (setDNAnalyticsInitCallBack) that the game registers; native code
 * holds it.
 */
public interface Executable {
}
