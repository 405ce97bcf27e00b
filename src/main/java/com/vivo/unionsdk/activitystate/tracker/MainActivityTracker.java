/*
 * Extends the base tracker to pick which tracked activity counts as current and to push app-level
 * states into ActivityStateManager. It remembers the hash of the last resumed activity that
 * ActivityChecker calls main, and separately the last resumed other one; getActiveActivity prefers
 * the main one and falls back. Each lifecycle event is first recorded by the base class, then,
 * unless the manager is still at 1, turned into setState calls. It also listens to the manager
 * and, on state 2, detaches itself and raises the state.
 */
package com.vivo.unionsdk.activitystate.tracker;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityChecker;
import com.vivo.unionsdk.activitystate.ActivityStateListener;
import com.vivo.unionsdk.activitystate.ActivityStateManager;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class MainActivityTracker extends ActivityTracker implements ActivityStateListener {
    /**
     * Set on resume or restore and never cleared on destroy; a stale hash just misses in the map.
     */
    private int mainActivityHash;
    private int otherActivityHash;

    /**
     * Only absent keys are copied, so entries already recorded by callbacks win. Any restored
     * entry in state 3 becomes main without checking ActivityChecker, and the last one found wins.
     */
    public void restoreActivities(SparseArray<ActivityInfo> sparseArray) {
        for (int i = 0; i < sparseArray.size(); i++) {
            int keyAt = sparseArray.keyAt(i);
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 196) + keyAt);
            if (this.activities.get(keyAt) == null) {
                this.activities.put(keyAt, sparseArray.valueAt(i));
                if (sparseArray.valueAt(i).mState == 3) {
                    this.mainActivityHash = keyAt;
                }
            }
        }
        // Triggers a replay on the UI thread; if the manager is already at 2 or beyond,
        // onStateChanged(2) runs here.
        ActivityStateManager.getInstance().addListener(this);
    }

    public Activity getActiveActivity() {
        ActivityInfo activityInfo = this.activities.get(this.mainActivityHash);
        LOG.d(StringDecoder.decode(new byte[]{}, 91), StringDecryptor.decryptString(new byte[]{}, 120) + this.mainActivityHash + StringDecoder.decode(new byte[]{}, 29) + activityInfo);
        if (activityInfo != null) {
            return activityInfo.mActivity;
        }
        // Fallback when the main entry is gone or was never set.
        ActivityInfo otherInfo = this.activities.get(this.otherActivityHash);
        if (otherInfo != null) {
            return otherInfo.mActivity;
        }
        return null;
    }

    @Override
    public void recordState(Activity activity, int state) {
        int hashCode = activity.hashCode();
        boolean mainStopped = false;
        boolean mainPaused = false;
        // Read before super.recordState adds the entry, so the first event after the map was empty
        // is detected.
        boolean wasEmpty = this.activities.size() == 0;
        if (state == 3) {
            if (ActivityChecker.isMainActivity(activity.getClass().getCanonicalName())) {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 241), StringDecryptor.decryptString(new byte[]{}, 180));
                this.mainActivityHash = hashCode;
            } else {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 214));
                this.otherActivityHash = hashCode;
            }
        } else if (this.mainActivityHash == hashCode && state == 5) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 193), StringDecryptor.decryptString(new byte[]{}, 1));
            mainStopped = true;
        } else if (this.mainActivityHash == hashCode && state == 4) {
            LOG.d(StringDecoder.decode(new byte[]{}, 11), StringDecryptor.decryptString(new byte[]{}, 200));
            mainPaused = true;
        }
        LOG.i(StringDecoder.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 27) + hashCode + StringDecryptor.decryptString(new byte[]{}, 44) + state);
        // The base map is updated before the state logic, so the size check below sees a destroy's
        // removal.
        super.recordState(activity, state);
        // While the manager is at 1, events are only tracked.
        if (ActivityStateManager.getInstance().getState() == 1) {
            return;
        }
        // Calls run in order, each notifying listeners. Example: first resume of the main activity
        // with an empty map gives setState(3), then setState(4).
        if (wasEmpty) {
            ActivityStateManager.getInstance().setState(3);
        }
        if (mainStopped) {
            ActivityStateManager.getInstance().setState(7);
        }
        if (mainPaused) {
            ActivityStateManager.getInstance().setState(5);
        } else if (state == 3 && ActivityChecker.isMainActivity(activity.getClass().getCanonicalName())) {
            ActivityStateManager.getInstance().setState(4);
        }
        // Destroying the last tracked activity sets 6; destroying main while others remain sets
        // nothing.
        if (this.activities.size() == 0) {
            ActivityStateManager.getInstance().setState(6);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Acts once: removes itself, which works mid-dispatch because setState iterates a copy,
        // then sets 3 if anything is tracked and 4 if main is.
        if (state == 2) {
            ActivityStateManager.getInstance().removeListener(this);
            if (this.activities.size() > 0) {
                ActivityStateManager.getInstance().setState(3);
            }
            if (this.activities.get(this.mainActivityHash) != null) {
                ActivityStateManager.getInstance().setState(4);
            }
        }
    }
}
