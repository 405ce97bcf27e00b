/*
 * Immutable holder carrying the LoginTask, with its client and activity, on to LoginSafetyTask.
 */
package com.vivo.unionsdk.client;

/** The login run whose cookies are restored; the login page opens next. */
public class LoginStep {
    public final LoginTask loginTask;

    public LoginStep(LoginTask loginTask) {
        this.loginTask = loginTask;
    }
}
