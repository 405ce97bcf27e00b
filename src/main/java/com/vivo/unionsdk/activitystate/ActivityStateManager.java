/*
 * Holds one process-wide integer state for the activity layer and passes each change to registered
 * listeners. One instance exists, created through a nested holder class. init attaches a
 * MainActivityTracker to application lifecycle callbacks and seeds it with previously known
 * activities. setState ignores repeats and otherwise notifies every listener. addListener replays
 * a run of states up to the current one, so a late listener sees the same progression. The tracker
 * is itself a listener and calls back into setState, so the two classes drive each other.
 */
package com.vivo.unionsdk.activitystate;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.activitystate.tracker.MainActivityTracker;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ActivityStateManager {
    /**
     * Starts at 1, which is also the first value replayed to every new listener.
     */
    private int state = 1;
    /**
     * Not synchronized; addListener keeps it free of duplicates.
     */
    private List<ActivityStateListener> listeners = new ArrayList();
    private MainActivityTracker activityTracker = new MainActivityTracker();

    /**
     * The JVM initialises this holder class once, on first use, so the single instance is built
     * then.
     */
    public static class InstanceHolder {
        private static final ActivityStateManager instance = new ActivityStateManager();

        public static ActivityStateManager getInstance() {
            return instance;
        }
    }

    public static ActivityStateManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public int getState() {
        return this.state;
    }

    public void removeListener(ActivityStateListener activityStateListener) {
        this.listeners.remove(activityStateListener);
    }

    private ActivityStateManager() {
    }

    // Replays the states leading up to the current one to a newly added listener.
    private void dispatchCurrentState(final ActivityStateListener activityStateListener) {
        // Captured now so the replay reflects the state at the time the listener was added, not
        // when the UI task runs.
        final int currentState = this.state;
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // Example: current 5 replays 1, 2, 3; current 4 replays 1 through 4; current 7
                // replays only 1. States 5, 6 and 7 are never replayed themselves.
                activityStateListener.onStateChanged(1);
                if (currentState == 2 || currentState == 6) {
                    activityStateListener.onStateChanged(2);
                }
                if (currentState == 3 || currentState == 5) {
                    activityStateListener.onStateChanged(2);
                    activityStateListener.onStateChanged(3);
                }
                if (currentState == 4) {
                    activityStateListener.onStateChanged(2);
                    activityStateListener.onStateChanged(3);
                    activityStateListener.onStateChanged(4);
                }
            }
        });
    }

    /**
     * Callbacks are registered first, then restoreActivities copies in only keys not already
     * tracked and adds the tracker as a listener.
     */
    public void init(Context context, SparseArray<ActivityInfo> sparseArray) {
        this.activityTracker.register(context);
        this.activityTracker.restoreActivities(sparseArray);
    }

    public Activity getCurrentActivity() {
        return this.activityTracker.getActiveActivity();
    }

    public void addListener(ActivityStateListener activityStateListener) {
        if (!this.listeners.contains(activityStateListener)) {
            this.listeners.add(activityStateListener);
        }
        // Runs even for a listener already present, so adding it twice replays twice.
        dispatchCurrentState(activityStateListener);
    }

    public void setState(int newState) {
        // Equal value: logs and returns without notifying anyone.
        if (this.state == newState) {
            LOG.d(StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 233) + newState);
            return;
        }
        this.state = newState;
        LOG.d(StringDecoder.decode(new byte[]{}, 136), StringDecryptor.decryptString(new byte[]{}, 209) + newState);
        // Listeners are called synchronously on the caller's thread over a copy, so one may remove
        // itself during dispatch, as MainActivityTracker does on state 2.
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ((ActivityStateListener) it.next()).onStateChanged(newState);
        }
    }
}
