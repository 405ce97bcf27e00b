/*
 * Runs SlideAnimTask once on a SlideHostAnim whose host sits in the activity's view tree. It then
 * uses the paused main looper's clock to see whether the task schedules itself again. While the
 * host is attached, a next task is still pending after 1.3 s. Once the host is removed and 3 s
 * pass, nothing is left scheduled.
 */
package com.vivo.mobilead.unified.base.view.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** The slide hint plays for 1.2 s and plays again while its host is on screen. */
@RunWith(RobolectricTestRunner.class)
public class SlideAnimTaskTest {

    @Test
    public void hintRepeatsWhileAttachedAndStopsOnceDetached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        SlideHost host = new SlideHost(activity);
        root.addView(host);
        new SlideAnimTask(new SlideHostAnim(activity, host)).run();
        // 1300 ms covers one full 1.2 s run of the hint.
        shadowOf(Looper.getMainLooper()).idleFor(1300, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        root.removeView(host);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        // Duration.ZERO from getNextScheduledTaskTime means the main looper has nothing queued.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
