/*
 * Runs the web login in two steps. doTask asks CookieSyncManager to restore the saved cookies, and
 * only when its complete callback fires is a LoginSafetyTask posted through
 * ThreadUtils.runOnUiThread. Posting puts the page-opening step on the UI thread whatever thread
 * the callback arrives on. That step reaches this task through LoginStep.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;

import com.vivo.unionsdk.auth.CookieSyncManager;
import com.vivo.unionsdk.auth.SyncCallback;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/** The web login: restores the last account's cookies, then opens the login page. */
public class LoginTask extends SafetyTask {
    public final VivoUnionSdkImpl client;
    public final Activity activity;

    public LoginTask(VivoUnionSdkImpl client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void doTask() {
        CookieSyncManager.getInstance(activity).syncCookies(new SyncCallback() {
            @Override
            public void complete() {
                ThreadUtils.runOnUiThread(new LoginSafetyTask(new LoginStep(LoginTask.this)));
            }
        });
    }
}
