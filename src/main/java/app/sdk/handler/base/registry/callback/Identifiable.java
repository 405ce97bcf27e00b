package app.sdk.handler.base.registry.callback;

/**
 * A callback that the game registers with the box (registerBoxCallback, bindIdentity); native code
 * holds it.
 */
public interface Identifiable {
}
