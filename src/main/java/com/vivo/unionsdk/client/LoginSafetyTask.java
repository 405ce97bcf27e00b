/*
 * Runs as a SafetyTask step of login. Its doTask asks the LoginSession singleton to open a URL in
 * the client for the activity held by the step's login task, then reports an event against that
 * same activity.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;

import com.vivo.unionsdk.auth.LoginSession;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.utils.SafetyTask;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class LoginSafetyTask extends SafetyTask {
    /**
     * Step whose loginTask supplies the activity that both calls in doTask use.
     */
    public final LoginStep loginStep;

    public LoginSafetyTask(LoginStep loginStep) {
        this.loginStep = loginStep;
    }

    @Override
    public void doTask() {
        LoginSession.getInstance().openUrlInClient(loginStep.loginTask.activity, StringDecryptor.decryptString(
                new byte[]{}
                , 24), 0);
        Activity activity = loginStep.loginTask.activity;
        EventReporter.report(activity, StringDecryptor.decryptString(
                new byte[]{}
                , 23), StringDecoder.decode(
                new byte[]{-38}
                , 235));
    }
}
