/*
 * Forwards Android activity lifecycle callbacks into the shared ActivityTracker. Every callback
 * except save-state logs an event. Start and resume store the activity's hash code in the
 * tracker's activityCount marker, and stop clears it. When the marker goes from 0 to a hash on
 * start or resume, the tracker purges dismissed items and becomes foreground. When the stopped
 * activity's hash matches the marker, the marker resets to 0 and expired items are purged. Resume
 * also records the current activity and fills sourceFlag once.
 */
package app.image.decode;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * Activity 生命周期监听器
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * The process-wide singleton, so state written here is visible to every other user of
     * ActivityTracker.
     */
    public ActivityTracker tracker = ActivityTracker.getInstance();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        callLogEvent(tracker, StringDecryptor.decryptString(new byte[]{}, 199), activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        callLogEvent(tracker, StringDecoder.decode(new byte[]{}, 182), activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        callLogEvent(tracker, StringDecoder.decode(new byte[]{}, 16), activity);
        // Pause only fills an empty marker and never triggers a purge, so a pause alone cannot
        // flip the tracker's foreground state.
        if (getActivityCount(tracker) == 0 && activity != null) {
            setActivityCount(tracker, activity.hashCode());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        callLogEvent(tracker, StringDecryptor.decryptString(new byte[]{}, 20), activity);
        setCurrentActivity(tracker, activity);
        // The old marker is read before it is overwritten, because a value of 0 is what marks a
        // return from the background.
        int activityCountBefore = getActivityCount(tracker);
        if (activity != null) {
            setActivityCount(tracker, activity.hashCode());
        }
        if (activityCountBefore == 0) {
            callPurgeDismissed(tracker);
        }
        // sourceFlag starts at -1 and becomes 0 or 1 here, so only the first resume with a
        // non-null intent sets it, and later resumes return early.
        if (getSourceFlag(tracker) >= 0) {
            return;
        }
        if (getCurrentActivity(tracker) == null) {
            return;
        }
        if (getCurrentActivity(tracker).getIntent() == null) {
            return;
        }
        setSourceFlag(tracker, getCurrentActivity(tracker).getIntent().getSourceBounds() != null ? 1 : 0);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        callLogEvent(tracker, StringDecryptor.decryptString(new byte[]{}, 202), activity);
        int activityCountBefore = getActivityCount(tracker);
        // A null activity leaves the marker unchanged, but if it was 0 the purge below still runs.
        setActivityCount(tracker, activity != null ? activity.hashCode() : activityCountBefore);
        if (activityCountBefore == 0) {
            callPurgeDismissed(tracker);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        callLogEvent(tracker, StringDecryptor.decryptString(new byte[]{}, 184), activity);
        // The reference is compared before it is cleared. When activity A is stopped after
        // activity B has already resumed, the current activity is B and is kept.
        if (getCurrentActivity(tracker) == activity) {
            setCurrentActivity(tracker, null);
        }
        // Likewise, once B has started the marker holds B's hash, so A's later stop neither resets
        // it nor purges.
        if (activity != null && activity.hashCode() == getActivityCount(tracker)) {
            setActivityCount(tracker, 0);
            callPurgeExpired(tracker);
        }
    }

    /**
     * These helpers read and write the tracker's public fields directly, with no locking.
     */
    private static int setSourceFlag(ActivityTracker t, int val) {
        t.sourceFlag = val;
        return val;
    }

    private static int getSourceFlag(ActivityTracker t) {
        return t.sourceFlag;
    }

    private static int setActivityCount(ActivityTracker t, int val) {
        t.activityCount = val;
        return val;
    }

    private static int getActivityCount(ActivityTracker t) {
        return t.activityCount;
    }

    private static Activity setCurrentActivity(ActivityTracker t, Activity a) {
        t.currentActivity = a;
        return a;
    }

    private static Activity getCurrentActivity(ActivityTracker t) {
        return t.currentActivity;
    }

    private static void callPurgeDismissed(ActivityTracker t) {
        t.purgeDismissed();
    }

    private static void callPurgeExpired(ActivityTracker t) {
        t.purgeExpired();
    }

    private static void callLogEvent(ActivityTracker t, String s, Activity a) {
        t.logEvent(s, a);
    }
}
