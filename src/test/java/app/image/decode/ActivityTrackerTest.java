/*
 * Checks that ActivityTracker, fed by an ActivityLifecycleListener registered on the application,
 * follows an activity's lifecycle. On resume it marks the app as foreground and records the
 * current activity; after pause and stop it clears both. Along the way it prunes its tracked
 * items: a dismissed item is gone after the resume, an expired one is gone after the stop, and an
 * item with neither flag stays.
 */
package app.image.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    private final ActivityLifecycleListener listener = new ActivityLifecycleListener();

    /**
     * The tracker is a singleton and the listener sits on the shared application, so both are
     * reset after each test.
     */
    @After
    public void tearDown() {
        ((Application) RuntimeEnvironment.getApplication()).unregisterActivityLifecycleCallbacks(listener);
        ActivityTracker.getInstance().items.clear();
    }

    /**
     * A stub item with two fixed flags, letting the test choose which pruning rule applies to it.
     */
    private static ActivityTracker.TrackedItem item(final boolean expired, final boolean dismissed) {
        return new ActivityTracker.TrackedItem() {
            @Override
            public boolean isExpired() {
                return expired;
            }

            @Override
            public boolean isDismissed() {
                return dismissed;
            }
        };
    }

    @Test
    public void foregroundFollowsTheActivities() {
        ((Application) RuntimeEnvironment.getApplication()).registerActivityLifecycleCallbacks(listener);
        ActivityTracker tracker = ActivityTracker.getInstance();
        ActivityTracker.TrackedItem expired = item(true, false);
        ActivityTracker.TrackedItem dismissed = item(false, true);
        ActivityTracker.TrackedItem kept = item(false, false);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // Added before the resume, so it must be the resume pass that removes it.
        tracker.items.add(dismissed);
        controller.create().start().resume();
        assertTrue(tracker.isInForeground());
        assertEquals(controller.get(), tracker.currentActivity);
        assertFalse(tracker.items.contains(dismissed));

        // Added after the resume, so only the pause and stop pass sees these two items.
        tracker.items.add(expired);
        tracker.items.add(kept);
        controller.pause().stop();
        assertFalse(tracker.isInForeground());
        assertEquals(null, tracker.currentActivity);
        assertFalse(tracker.items.contains(expired));
        assertTrue(tracker.items.contains(kept));
    }
}
