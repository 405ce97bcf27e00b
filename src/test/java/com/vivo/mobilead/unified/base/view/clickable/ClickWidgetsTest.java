/*
 * Drives the clickable ad widgets with synthetic touch events and collects every AdClickModel
 * their ADWidgetItemClickListener receives in the shared clicks list. touch builds and dispatches
 * one MotionEvent. tap sends a down and then an up, then calls performClick itself. Each test then
 * reads the list to check what the widget put in the model: coordinates, click flag, mode, area
 * and jump info. It also checks ClickReporter's recorded click type and, for TouchFrameLayout, the
 * layout's own state.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.util.ClickReporter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per test, so the list starts empty and each assertion on its
     * size counts only that test's callbacks.
     */
    private final List<AdClickModel> clicks = new ArrayList<>();
    private final ADWidgetItemClickListener listener = new ADWidgetItemClickListener() {
        @Override
        public void onItemClick(View view, AdClickModel clickModel) {
            clicks.add(clickModel);
        }
    };

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, and the final 0 is the meta state.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch, since obtain takes the event from a shared pool.
        event.recycle();
    }

    private static void tap(View view, float downX, float downY, float upX, float upY) {
        touch(view, MotionEvent.ACTION_DOWN, downX, downY);
        touch(view, MotionEvent.ACTION_UP, upX, upY);
        // a view outside a window keeps its posted click: click it as the release would
        view.performClick();
    }

    @Test
    public void downloadButtonTapBuildsReportsAndPassesTheClick() {
        ClickAdViewF button = new ClickAdViewF(context);
        button.setOnADWidgetClickListener(listener);

        // Down at (10, 11) and up at (12, 13). The assertions below expect these four values in
        // the model unchanged.
        tap(button, 10, 11, 12, 13);

        assertEquals(1, clicks.size());
        AdClickModel model = clicks.get(0);
        assertEquals(10, model.downX);
        assertEquals(11, model.downY);
        assertEquals(12, model.upX);
        assertEquals(13, model.upY);
        assertTrue(model.click);
        assertEquals(ClickMode.DEFAULT, model.getClickMode());
        assertEquals(2, model.area);                      // an S2 view
        assertEquals(100, model.alphaPercent);            // filled in by ClickReporter.report
        assertEquals(1, ClickReporter.getClickType());    // recorded as the last click
    }

    @Test
    public void slideOverTheButtonClicksOnlyWhenAllowed() {
        ClickAdViewF button = new ClickAdViewF(context);
        button.setOnADWidgetClickListener(listener);
        // A move from x 5 to x 120 makes this a slide. With the slide-click setting left at its
        // default, it still gives one click once the looper has run.
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        touch(button, MotionEvent.ACTION_MOVE, 120, 5);
        touch(button, MotionEvent.ACTION_UP, 120, 5);
        // Idling the main looper runs anything the view posted during the gesture, before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.size());

        // With slide clicks turned off and the gesture ending in CANCEL rather than UP, the count
        // must stay at 1.
        button.setScrollClcikEnable(false);
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        touch(button, MotionEvent.ACTION_MOVE, 120, 5);
        touch(button, MotionEvent.ACTION_CANCEL, 120, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.size());
    }

    @Test
    public void layoutClickReportsScreenAndViewPoints() {
        AdWidgetClickLayout layout = new AdWidgetClickLayout(context);
        layout.setOnADWidgetClickListener(listener);

        // Down at (3, 4) and up at (30, 40). Only the release point is asserted.
        tap(layout, 3, 4, 30, 40);

        assertEquals(1, clicks.size());
        assertEquals(30, clicks.get(0).upX);              // view point of the release
        assertEquals(1, clicks.get(0).area);              // an S1 view
        assertEquals(0, clicks.get(0).getJumpInfo());     // not on screen: the click opens nothing
    }

    @Test
    public void iconClickGoesToTheListener() {
        AdClickButtonView icon = new AdClickButtonView(context, 8);
        icon.setOnADWidgetClickListener(listener);
        tap(icon, 1, 2, 3, 4);
        assertEquals(1, clicks.size());
        assertNotNull(clicks.get(0));
        // Unlike the download button, this widget leaves the click flag false in its model.
        assertFalse(clicks.get(0).click);
    }

    @Test
    public void touchLayoutTellsAClickFromASwipe() {
        TouchFrameLayout layout = new TouchFrameLayout(context);
        // A new layout is not touchable until it has seen a gesture.
        assertFalse(layout.isTouchable());
        touch(layout, MotionEvent.ACTION_DOWN, 10, 10);
        // A release 4 px right and 2 px down from the press still counts as a click.
        touch(layout, MotionEvent.ACTION_UP, 14, 12);
        assertTrue(layout.isTouchable());
        assertTrue(layout.isClicked());
        assertTrue(layout.getTouchTime() > 0);

        touch(layout, MotionEvent.ACTION_DOWN, 10, 10);
        // The same press released 190 px along x is a swipe, so isClicked turns false.
        touch(layout, MotionEvent.ACTION_UP, 200, 10);
        assertFalse(layout.isClicked());
    }
}
