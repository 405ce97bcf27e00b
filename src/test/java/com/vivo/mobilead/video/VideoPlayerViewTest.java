/*
 * Checks that VideoPlayerView uses a 15000 ms length until an ad is set, then the ad's video
 * duration, and that startPlay and pause reach the ViewStateObserver given through
 * setMediaCallback. The Robolectric main looper is idled after each call so that callbacks posted
 * to it have run before the next step.
 */
package com.vivo.mobilead.video;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.AdItem2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {

    // The cover-image player takes its length from the ad and tells its observer when it starts and pauses.
    @Test
    public void playerFollowsTheAdAndReportsStartAndPause() throws Exception {
        VideoPlayerView player = new VideoPlayerView(RuntimeEnvironment.getApplication());
        player.initView();
        final List<String> events = new ArrayList<>();
        player.setMediaCallback(new Recorder(events));
        assertEquals(15000, player.getDuration());
        // The ad gives duration 6, read as seconds: 6 times 1000 is the 6000 ms checked next.
        player.setAdData(new AdItem2(new JSONObject().put("video", new JSONObject().put("duration", 6))));
        assertEquals(6000, player.getDuration());

        player.startPlay();
        // Runs the main-thread work posted by startPlay, so the start event is logged before pause
        // is called.
        ShadowLooper.idleMainLooper();
        player.pause();
        ShadowLooper.idleMainLooper();
        player.stopProgressTimer();
        // Start must be the first event; pause only has to appear somewhere, since other events
        // may fall between.
        assertEquals("start", events.get(0));
        assertEquals(true, events.contains("pause"));
    }

    /**
     * Logs each lifecycle callback by name into the shared list; progress, idle and state-change
     * calls are ignored so they do not crowd the order checks.
     */
    private static class Recorder implements ViewStateObserver {
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override public void onVideoCompletion() { events.add("complete"); }
        @Override public void onVideoPause() { events.add("pause"); }
        @Override public void onVideoResume() { events.add("resume"); }
        @Override public void onVideoStart() { events.add("start"); }
        @Override public void onVideoProgress(long position, long duration) { }
        @Override public void onVideoIdle() { }
        @Override public void onVideoPrepared() { events.add("prepared"); }
        @Override public void onVideoError(int what, int extra, String message) { events.add("error"); }
        @Override public void onVideoStateChanged(int state) { }
    }
}
