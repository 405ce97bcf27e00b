/*
 * Checks that the dispatcher passes broadcast messages to the listeners of their package, and that
 * while the app is in the background it holds messages back and replays them on resume. setUp
 * initialises the ad manager, registers the activity tracker, starts a real activity, adds the
 * listener for PKG and then retains the receiver. The listener writes each message into got as
 * "type:data", so a test compares one whole list. One test sends a real intent through the
 * application. The other uses reflection to reach the receiver's listener and feeds it ready-made
 * messages, which skips the intent parsing.
 */
package com.vivo.mobilead.util.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vivo.mobilead.activity.ActivityTracker;
import com.vivo.mobilead.manager.AdManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastDispatcherTest {
    private static final String PKG = "com.example.game";
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> got = new ArrayList<>();
    private final BroadcastListener listener = new BroadcastListener() {
        @Override
        public void onMessage(BroadcastMessage message) {
            got.add(message.getType() + ":" + message.getData());
        }
    };
    private Application app;
    private ActivityController<Activity> activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdManager2.getInstance().init(app, "app-1");
        // The tracker is registered before the activity is built, so it is already listening when
        // the activity starts, pauses and resumes.
        ActivityTracker.getInstance().register(app);
        activity = Robolectric.buildActivity(Activity.class).setup();
        BroadcastDispatcher.getInstance().addListener(PKG, listener);
        // The background test reads the dispatcher's receiver field by reflection, so it depends
        // on this call having set that field.
        BroadcastDispatcher.getInstance().retainReceiver(PKG);
    }

    @After
    public void tearDown() {
        // The dispatcher is a process-wide singleton, so each test's listener is removed here or
        // it would stay registered across later tests.
        BroadcastDispatcher.getInstance().removeListener(listener);
    }

    /** What the registered receiver hands on: the message it built from another app's intent. */
    private static void receive(BroadcastMessage message) throws Exception {
        // The field names "receiver" and "listener" are looked up as plain strings, so renaming
        // either field makes this throw NoSuchFieldException.
        Field receiverField = BroadcastDispatcher.class.getDeclaredField("receiver");
        receiverField.setAccessible(true);
        Object receiver = receiverField.get(BroadcastDispatcher.getInstance());
        Field listenerField = BroadcastDispatcher.ActionReceiver.class.getDeclaredField("listener");
        listenerField.setAccessible(true);
        ((BroadcastListener) listenerField.get(receiver)).onMessage(message);
    }

    @Test
    public void aStatusBroadcastReachesTheListenersOfItsPackage() {
        // The action and the extras' names are hidden strings ("" here): the package travels
        // under the one empty extra name, so the message type reads as 0.
        Intent intent = new Intent("");
        intent.putExtra("", PKG);
        app.sendBroadcast(intent);
        // The broadcast is delivered on the main looper, so the looper is drained before the
        // listener's output is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("0:" + PKG), got);
    }

    @Test
    public void whileInTheBackgroundAMessageIsHeldAndReplayedWithItsEarlierStates() throws Exception {
        // Pausing the only activity puts the app in the background as the tracker sees it.
        activity.pause();
        receive(new BroadcastMessage(3, PKG));
        // This message names another package, and the test expects it never to reach PKG's
        // listener, even after resume.
        receive(new BroadcastMessage(2, "com.other.app"));
        assertTrue(got.isEmpty());

        activity.resume();
        // Only the type-3 message for PKG was held, yet on resume types 1 and 2 come first for the
        // same package: 3 is replayed as 1, 2, 3.
        assertEquals(Arrays.asList("1:" + PKG, "2:" + PKG, "3:" + PKG), got);
    }
}
