/*
 * A single-int callback with two interchangeable method names.
 */
package app.sdk.handler.base.registry.callback;

/**
 * A callback that receives one int (a level, progress or status). It is implemented under two
 * spellings (onStatusChanged and O0o0oO0); each forwards to the other, so an implementer of
 * either receives the call.
 */
public interface LevelListener {
    /**
     * An implementer must override at least one of the two. If it overrides neither, each default
     * calls the other until a StackOverflowError.
     */
    default void onStatusChanged(int level) {
        O0o0oO0(level);
    }

    default void O0o0oO0(int level) {
        onStatusChanged(level);
    }
}
