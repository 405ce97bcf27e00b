/*
 * Registers the ActivityTracker singleton with the application and moves a plain Activity through
 * resume, pause, then stop and destroy. At each stage it checks the tracker's current activity,
 * its top-activity name and paused flag, and SwitchManager's foreground flag.
 */
package com.vivo.mobilead.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.mobilead.manager.SwitchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void followsTheAppBetweenForegroundAndBackground() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        // Registered before the activity is built, so the tracker receives its callbacks from
        // create onward.
        tracker.register(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start().resume();
        // The top name is the activity's simple class name, which is "Activity" for
        // android.app.Activity.
        assertEquals("Activity", tracker.getTopActivityName());
        assertSame(controller.get(), tracker.getCurrentActivity());
        assertFalse(tracker.isPaused());
        assertTrue(SwitchManager.getInstance().isForeground());

        controller.pause();
        assertTrue(tracker.isPaused());
        // Pausing alone is enough for SwitchManager to report that the app is no longer in the
        // foreground.
        assertFalse(SwitchManager.getInstance().isForeground());

        controller.stop().destroy();
        // Once the activity is destroyed no activity is tracked, and the top name falls back to
        // the empty string.
        assertEquals("", tracker.getTopActivityName());
    }
}
