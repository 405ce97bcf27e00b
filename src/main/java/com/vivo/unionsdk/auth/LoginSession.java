/*
 * Tracks the host app's login state and activity lifecycle as a process-wide singleton. init must
 * run first: it captures the application context, package name and app type. It also registers
 * lifecycle callbacks that maintain the current supported activity, a per-class resumed map and
 * the per-class login callbacks. notifyLoginResult persists the outcome, passes it to each
 * registered callback, and reports logins and cancellations through EventReporter. openUrlInClient
 * uses the tracked current activity to launch a URL in the client app.
 */
package com.vivo.unionsdk.auth;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.unionsdk.ActivityChecker;
import com.vivo.unionsdk.PrefsHelper;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class LoginSession {
    private static LoginSession instance;

    private boolean foreground;
    private String packageName;
    private int appType;

    private Activity currentActivity = null;
    /**
     * Keyed by activity canonical class name. A value is true after a supported activity resumes
     * and false after any activity pauses, so several instances of one class share an entry.
     */
    private HashMap<String, Boolean> activityStates = new HashMap<>();
    /**
     * Created on first registration. It holds one callback per activity class, and
     * onActivityDestroyed removes the entry for that class.
     */
    private HashMap<String, VivoAccountCallback> loginCallbacks;
    private Context context;

    private SessionInfo userInfo;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LoginSession getInstance() {
        if (instance == null) {
            instance = new LoginSession();
        }
        return instance;
    }

    /**
     * Only the first call, while the stored context is null, takes effect. Later calls keep the
     * original context, package name and app type, and only log a warning.
     */
    public void init(Context context, VivoConfigInfo configInfo) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            packageName = this.context.getPackageName();
            appType = configInfo.getAppType();
            String info = StringDecryptor.decryptString(new byte[]{}, 178) + packageName + StringDecryptor.decryptString(new byte[]{}, 90) + appType;
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 92), info);
            // Casts the application context to Application to attach the activity callbacks that
            // hasResumedActivity, openUrlInClient and callback cleanup depend on.
            registerLifecycleCallbacks((Application) this.context);
        } else {
            LOG.w(StringDecryptor.decryptString(new byte[]{}, 7), StringDecoder.decodeString(new byte[]{}, 18));
        }
    }

    /**
     * A later registration from another instance of the same activity class replaces the earlier
     * callback; a null activity is ignored.
     */
    public void registerLoginCallback(Activity activity, VivoAccountCallback callback) {
        if (activity == null) {
            return;
        }
        if (loginCallbacks == null) {
            loginCallbacks = new HashMap<>();
        }
        loginCallbacks.put(activity.getClass().getCanonicalName(), callback);
    }

    /**
     * Success means code 0 with non-null info. That flag is stored in default shared preferences
     * before any callback runs, and the session key is saved whenever info is present, even for
     * failing codes.
     */
    public void notifyLoginResult(int code, SessionInfo info, int reason) {
        if (this.context != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.context);
            boolean value = code == 0 && info != null;
            // commit writes synchronously, so the stored flag is in place before callbacks fire.
            sp.edit().putBoolean(StringDecoder.decodeString(new byte[]{}, 204), value).commit();
        }
        if (info != null) {
            PrefsHelper.getInstance(context).saveKey(info.getKey());
        }
        if (loginCallbacks != null) {
            for (Map.Entry<String, VivoAccountCallback> entry : loginCallbacks.entrySet()) {
                VivoAccountCallback callback = entry.getValue();
                if (callback == null) {
                    continue;
                }
                if (entry.getKey() != null && entry.getKey() instanceof String) {
                    String key = entry.getKey();
                    String msg = StringDecoder.decodeString(new byte[]{}, 204) + key;
                    LOG.d(StringDecoder.decodeString(new byte[]{}, 41), msg);
                }
                String callbackText = StringDecoder.decodeString(new byte[]{}, 52) + callback.toString();
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 127), callbackText);
                // For example, code 0 with null info falls to the final branch: callbacks get
                // onVivoAccountLoginCancel, and reportLogin(0, null, null) still picks the code-0
                // status.
                if (code == 0 && info != null) {
                    callback.onVivoAccountLogin(info.getUsername(), info.getOpenId(), info.getToken());
                    reportLogin(code, info.getKey(), info.getUsername());
                } else if (code == 2) {
                    callback.onVivoAccountLogout(reason);
                } else {
                    callback.onVivoAccountLoginCancel();
                    reportLogin(code, null, null);
                }
            }
        }
    }

    /**
     * Status is chosen by code alone: one value for 0, another for any code other than 0 and 2,
     * and null for 2. info and s are passed to EventReporter as given.
     */
    private void reportLogin(int code, String info, String s) {
        String status = null;
        if (code == 0) {
            status = StringDecryptor.decryptString(new byte[]{}, 103);
        } else if (code != 2) {
            status = StringDecoder.decodeString(new byte[]{}, 36);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decodeString(new byte[]{}, 227), StringDecoder.decodeString(new byte[]{}, 177));
        params.put(StringDecryptor.decryptString(new byte[]{}, 22), status);
        params.put(StringDecoder.decodeString(new byte[]{}, 99), StringDecoder.decodeString(new byte[]{}, 25));
        EventReporter.report(params, this.context, this.appType, this.packageName, info, s);
    }

    /**
     * Sends a one-element status array whose value depends only on whether type is null or empty.
     */
    public void reportAccount(String type) {
        String accountStatus=StringDecoder.decodeString(new byte[]{}, 212);
        String[] status = new String[]{
                TextUtils.isEmpty(type)
                        ? StringDecryptor.decryptString(new byte[]{}, 182)
                        : StringDecryptor.decryptString(new byte[]{}, 21)
        };
        EventReporter.report(this.context, accountStatus, status);
    }

    /**
     * True when at least one activity class is currently marked resumed in activityStates.
     */
    public boolean hasResumedActivity() {
        return activityStates.containsValue(Boolean.TRUE);
    }

    /**
     * Ignores anything URLUtil does not treat as a network URL.
     */
    public void openUrlInClient(Activity activity, String url, int type) {
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decodeString(new byte[]{}, 174),
                String.valueOf(1001));
        params.put(StringDecoder.decodeString(new byte[]{}, 149), url);
        params.put(StringDecryptor.decryptString(new byte[]{}, 24), String.valueOf(type));
        // Launches from the last resumed supported activity when one is tracked, otherwise from
        // the caller's activity. The source package always comes from the caller's activity.
        Activity targetActivity = currentActivity == null ? activity : currentActivity;
        String sourceType = activity.getPackageName();
        String packageName = StringDecryptor.decryptString(new byte[]{}, 165);
        JumpUtils.jumpToClientActivity(targetActivity, packageName, sourceType, params);
    }

    public SessionInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SessionInfo sessionInfo) {
        this.userInfo = sessionInfo;
    }

    private void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                foreground = false;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                foreground = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {

                // Only activities that ActivityChecker accepts become currentActivity or are
                // marked resumed.
                if (ActivityChecker.isSupportedActivity(activity.getClass().getCanonicalName())) {
                    currentActivity = activity;
                    foreground = true;
                    activityStates.put(activity.getClass().getCanonicalName(), true);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                foreground = false;
                activityStates.put(activity.getClass().getCanonicalName(), false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                foreground = false;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                foreground = false;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                foreground = false;
                // Compares instances, so destroying another instance of the same class leaves
                // currentActivity intact.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
                if (loginCallbacks != null) {
                    // Drops the callback registered under this activity's class, even if a newer
                    // instance of that class registered it.
                    loginCallbacks.remove(activity.getClass().getCanonicalName());
                }

            }
        });
    }
}
