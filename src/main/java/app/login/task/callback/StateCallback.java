/*
 * Two no-argument methods, one per state; implementers must write both.
 */
package app.login.task.callback;

/**
 * A two-state callback (VivoPayAgent.realNameHolder).
 */
public interface StateCallback {
    void O0o0Oo0();

    void O0o0oO0();
}
