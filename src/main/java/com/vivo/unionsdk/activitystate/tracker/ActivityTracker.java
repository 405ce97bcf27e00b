/*
 * Keeps a map from Activity hashCode to ActivityInfo, fed by application-level lifecycle
 * callbacks. Each callback maps to a number: created 1, started 2, resumed 3, paused 4, stopped 5,
 * destroyed 6; save-instance-state is ignored. recordState creates an entry on first sight,
 * updates it in place afterwards, and removes it on destroy, so the map holds activities not yet
 * destroyed. register must run before events arrive, and unregister detaches the same callbacks
 * object.
 */
package com.vivo.unionsdk.activitystate.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ActivityTracker {
    /**
     * Keyed by Activity.hashCode(); public and read directly by the subclass.
     */
    public SparseArray<ActivityInfo> activities = new SparseArray<>();
    /**
     * One callbacks object per tracker, so unregister can remove exactly what register added.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityTracker.this.recordState(activity, 6);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            ActivityTracker.this.recordState(activity, 1);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ActivityTracker.this.recordState(activity, 2);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityTracker.this.recordState(activity, 3);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            ActivityTracker.this.recordState(activity, 4);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ActivityTracker.this.recordState(activity, 5);
        }
    };

    /**
     * The application context must be an Application, or the cast throws.
     */
    public void register(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    public void unregister(Context context) {
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    /**
     * Overridden in MainActivityTracker, so these callbacks reach the subclass logic.
     */
    public void recordState(Activity activity, int state) {
        int hashCode = activity.hashCode();
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 100) + hashCode + StringDecoder.decode(new byte[]{}, 143) + state);
        // Example: created puts a new entry with state 1, started sets mState 2, resumed sets 3,
        // destroyed removes it. An activity first seen at resume gets a new entry with state 3.
        if (state == 6) {
            this.activities.remove(hashCode);
        } else if (this.activities.get(hashCode) != null) {
            this.activities.get(hashCode).mState = state;
        } else {
            this.activities.put(hashCode, new ActivityInfo(activity, state));
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public SparseArray<ActivityInfo> getActivities() {
        return this.activities;
    }
}
