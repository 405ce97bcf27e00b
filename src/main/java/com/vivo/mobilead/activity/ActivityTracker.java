/*
 * Keeps a process-wide record of which activities exist and whether the app is in the foreground,
 * using the Android activity lifecycle callbacks that register installs on the Application. Each
 * created activity adds its simple class name to a list that is used as a stack, and each
 * destroyed activity removes its name. When the list becomes empty,
 * NetworkUtils.onAllActivitiesDestroyed is called. A resume, or a pause of the top activity, flips
 * the paused flag and reports the change to the optional Listener and to SwitchManager.
 */
package com.vivo.mobilead.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.manager.SwitchManager;
import com.vivo.mobilead.util.DestroyCallback;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ActivityTracker {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 187);
    /**
     * Simple class names in creation order, with the last entry treated as the top. A name is
     * stored once, so two live instances of the same class share one entry, and destroying either
     * of them removes it.
     */
    private final LinkedList<String> activityStack;
    /**
     * Holds the activity that resumed last. Pause and destroy do not clear it, so it can still
     * refer to an activity that has finished.
     */
    private Activity currentActivity;
    private DestroyCallback callback;
    private Listener stateListener;
    /**
     * True from a pause of the top activity until the next resume of any activity.
     */
    private boolean paused;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private ActivityTracker() {
        Handler UI_HANDLER = new Handler(Looper.getMainLooper());
        this.activityStack = new LinkedList<>();
        this.paused = false;

        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                pushActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                DestroyCallback callback = ActivityTracker.this.callback;
                if (callback != null) {
                    callback.onDestroy();
                    throw null;
                }
                // 当Activity销毁时，肯定需要将其移除
                removeActivity(activity);
                // Checked after the removal, so it fires when the last tracked name leaves.
                // Example: a single activity A is pushed on create, removed on destroy, and the
                // size of 0 then triggers the log and the network hook.
                if (activityStack.size() == 0) {
                    LogUtil.d(getTag(), StringDecoder.decode(new byte[]{}, 213));
                    NetworkUtils.onAllActivitiesDestroyed();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Any resume counts as foreground, so paused is cleared first and setForeground
                // below receives true.
                paused = false;
                if (stateListener != null) {
                    stateListener.onForeground();
                }
                SwitchManager.getInstance().onAppForeground();
                SwitchManager.getInstance().setForeground(!paused);
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // A pause is only reported as going to the background when it belongs to the top
                // entry; pauses of other tracked activities leave the state unchanged.
                if (isTopActivity(activity)) {
                    paused = true;
                    if (stateListener != null) {
                        stateListener.onBackground();
                    }
                    SwitchManager.getInstance().onAppBackground();
                    SwitchManager.getInstance().setForeground(!paused);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        };
        new LinkedHashMap<>();
    }

    public static ActivityTracker getInstance() {
        return Holder.getInstance();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the live list that the lifecycle callbacks change, not a copy.
     */
    public LinkedList<String> getActivityStack() {
        return activityStack;
    }

    /**
     * Returns an empty name when nothing is tracked; otherwise returns the most recently created
     * name that is still present.
     */
    public String getTopActivityName() {
        if (activityStack.isEmpty()) {
            return "";
        }
        return activityStack.getLast();
    }

    public boolean isPaused() {
        return paused;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Returns true when there is nothing to compare against, that is, when the stack is empty or
     * the activity has no usable simple name; otherwise it compares that name with the last stack
     * entry.
     */
    public boolean isTopActivity(Activity activity) {
        if (this.activityStack.size() == 0) {
            return true;
        }
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return true;
        }
        return activity.getClass().getSimpleName().equals(activityStack.get(activityStack.size() - 1));
    }

    /**
     * Skips activities without a simple name and names that are already present, so each name
     * appears at most once.
     */
    private void pushActivity(Activity activity) {
        if (activity != null && activity.getClass() != null && !TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            String str = activity.getClass().getSimpleName();
            if (!activityStack.contains(str)) {
                activityStack.add(str);
            }
        }
    }

    private void removeActivity(Activity activity) {
        if (activity != null && activity.getClass() != null && !TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            activityStack.remove(activity.getClass().getSimpleName());
        }
    }

    /**
     * Tracking starts only here, and activities created before this call are not pushed. A null
     * application is ignored.
     */
    public void register(Application application) {
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void setStateListener(Listener listener) {
        stateListener = listener;
    }

    /**
     * Holds the single instance, which is created when this class is initialized on the first
     * getInstance call.
     */
    public static class Holder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }

    public interface Listener {
        void onForeground();

        void onBackground();
    }
}
