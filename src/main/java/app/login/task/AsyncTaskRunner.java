/*
 * Holds only the Listener type, whose single method signals completion.
 */
package app.login.task;

/**
 * Runs a pay agent's background task (VivoPayAgent.payRecord); its listener hears when it is done.
 */
public class AsyncTaskRunner {

    public interface Listener {
        void O0o0oO0();
    }
}
