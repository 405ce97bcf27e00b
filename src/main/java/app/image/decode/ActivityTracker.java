/*
 * Holds process-wide activity state, which ActivityLifecycleListener writes field by field: the
 * current activity, a hash-code marker, a foreground or idle state and a source flag. It also
 * keeps a list of TrackedItem. purgeExpired sets the state to idle and drops items that report
 * expired. purgeDismissed sets it to foreground and drops items that report dismissed. Both run
 * their sweep through MainThread.runOrPostAtFront.
 */
package app.image.decode;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity 生命周期跟踪器
 */
public class ActivityTracker {

    public static class SingletonHolder {
        public static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }

    public static ActivityTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 定义跟踪项的生命周期
     */
    public interface TrackedItem {
        boolean isExpired();
        boolean isDismissed();
    }

    public static class ActivityState {
        public static int STATE_UNKNOWN = -1;
        public static int STATE_FOREGROUND = 1;
        public static int STATE_IDLE = 0;
    }

    public int activityCount;
    public volatile boolean iterating;
    public volatile Activity currentActivity;
    /**
     * Starts as STATE_UNKNOWN until a purge or isInForeground sets it.
     */
    public volatile int state = ActivityState.STATE_UNKNOWN;
    public volatile int sourceFlag = -1;
    /**
     * Not synchronized. The sweeps below are its only shown mutators.
     */
    public final List<TrackedItem> items = new ArrayList<TrackedItem>();
    public Context context;

    public boolean isInForeground() {
        // Resolved lazily only while unknown: the main process counts as foreground and any other
        // process as idle. A later purge overwrites this.
        if (state == ActivityState.STATE_UNKNOWN) {
            state = ProcessUtils.isMainProcess(context) ? ActivityState.STATE_FOREGROUND : ActivityState.STATE_IDLE;
        }
        return state == ActivityState.STATE_FOREGROUND;
    }

    /**
     * Empty: the event and activity are discarded.
     */
    public final void logEvent(String event, Activity activity) {
    }

    public final void purgeExpired() {
        // The state changes at once, before the sweep it schedules has run.
        state = ActivityState.STATE_IDLE;
        MainThread.runOrPostAtFront(new Runnable() {
            @Override
            public void run() {
                Iterator<TrackedItem> it = items.iterator();
                while (it.hasNext()) {
                    TrackedItem item = it.next();
                    // iterating stays true only while one item's check and removal run.
                    iterating = true;
                    if (item.isExpired()) {
                        // Removing through the iterator keeps the ArrayList from throwing
                        // ConcurrentModificationException.
                        it.remove();
                    }
                    iterating = false;
                }
            }
        });
    }

    public final void purgeDismissed() {
        state = ActivityState.STATE_FOREGROUND;
        MainThread.runOrPostAtFront(new Runnable() {
            @Override
            public void run() {
                Iterator<TrackedItem> it = items.iterator();
                while (it.hasNext()) {
                    TrackedItem item = it.next();
                    iterating = true;
                    if (item.isDismissed()) {
                        it.remove();
                    }
                    iterating = false;
                }
            }
        });
    }
}
