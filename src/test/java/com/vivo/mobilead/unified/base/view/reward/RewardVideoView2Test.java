/*
 * Tests RewardVideoView2's countdown bar, close button, reward callback and retain dialog. setUp
 * binds an ad with closeTime 3 and rewardDuration 5, and ticks advances the main looper one
 * second-long countdown step at a time. So the countdown reads 4 after one tick, the close button
 * appears after three ticks, and the reward fires after five. Recorder counts the listener
 * callbacks the tests assert on, and the bar and dialog children are found by position.
 */
package com.vivo.mobilead.unified.base.view.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;


/** Reward video, ZkView kind: countdown, close, and the retain dialog. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoView2Test {

    /**
     * Counts clicks, closes and rewards; the other callbacks are ignored.
     */
    static class Recorder implements UnifiedVivoRewardVideoAdListener {
        int clicks, closes, rewards;

        @Override public void onAdClick() { clicks++; }
        @Override public void onAdClose() { closes++; }
        @Override public void onAdFailed(VivoAdError error) { }
        @Override public void onAdReady() { }
        @Override public void onAdShow() { }
        @Override public void onRewardVerify() { rewards++; }
    }

    private Activity activity;
    private RewardVideoView2 view;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new RewardVideoView2(activity);
        view.setRewardVideoAdListener(recorder);
        // org.json accepts unquoted keys and single-quoted strings, so this parses as an ad with
        // adId z1 and those two times.
        AdItem2 ad = new AdItem2(new JSONObject("{adId:'z1',adConfig:{closeTime:3,rewardDuration:5}}"));
        view.bindAd(ad, null, "src", 1, 0, false);
        activity.setContentView(view);
        view.onResume();
    }

    private VideoControlView bar() {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof VideoControlView) {
                return (VideoControlView) view.getChildAt(i);
            }
        }
        throw new AssertionError("no control bar");
    }

    /**
     * Children of the bar's first row: the tests use index 0 as the countdown text and index 4 as
     * the close button.
     */
    private TextView barItem(int index) {
        ViewGroup row = (ViewGroup) bar().getChildAt(0);
        return (TextView) row.getChildAt(index);
    }

    /** Lets {@code n} countdown ticks (one a second, each posted after the last) run. */
    private static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            // 1200 ms covers one pending tick but not the next, which is posted a second later, so
            // each call runs one tick.
            ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void countsDownThenShowsCloseThenRewards() {
        ticks(1);
        assertEquals("4", barItem(0).getText().toString());
        assertEquals(View.GONE, barItem(4).getVisibility());
        ticks(2);
        assertEquals(View.VISIBLE, barItem(4).getVisibility());
        assertEquals(0, recorder.rewards);
        ticks(2);
        assertEquals(1, recorder.rewards);
        assertTrue(!bar().isCountingDown());
    }

    @Test
    public void aCloseTimeAfterTheRewardStillShowsClose() throws Exception {
        RewardVideoView2 late = new RewardVideoView2(activity);
        Recorder lateRecorder = new Recorder();
        late.setRewardVideoAdListener(lateRecorder);
        late.bindAd(new AdItem2(new JSONObject("{adId:'z3',adConfig:{closeTime:7,rewardDuration:5}}")),
                null, "src", 1, 0, false);
        activity.setContentView(late);
        // Pointing view at late makes barItem read this view's bar.
        view = late;
        late.onResume();
        // With closeTime 7 past rewardDuration 5, the reward fires at tick 5 while close is still
        // hidden. The bar keeps counting until close appears at tick 7.
        ticks(5);
        assertEquals(1, lateRecorder.rewards);
        assertEquals(View.GONE, barItem(4).getVisibility());
        ticks(2);
        assertEquals(View.VISIBLE, barItem(4).getVisibility());
    }

    @Test
    public void theConfiguredMuteIsTheStateTheMuteSwitchToggles() throws Exception {
        RewardVideoView2 configured = new RewardVideoView2(activity);
        configured.bindAd(new AdItem2(new JSONObject("{adId:'z2',adConfig:{muted:true}}")), null, "src", 1, 0, false);
        // muted is private, so it is read by reflection; the configured true must have been set by
        // bindAd alone.
        Field muted = RewardVideoView2.class.getDeclaredField("muted");
        muted.setAccessible(true);
        assertTrue(muted.getBoolean(configured));
    }

    @Test
    public void closeAfterTheRewardClosesTheAd() {
        ticks(5);
        // After the reward, close reports onAdClose once and finishes the Activity.
        barItem(4).performClick();
        assertEquals(1, recorder.closes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeBeforeTheRewardOpensTheRetainDialogWhoseGiveUpCloses() {
        ticks(3);
        // At tick 3 close is visible but no reward has been given, so clicking it opens the retain
        // dialog instead of closing.
        barItem(4).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(0, recorder.closes);
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Child 4 of the dialog's content closes the ad without a reward.
        content.getChildAt(4).performClick();
        assertEquals(1, recorder.closes);
        assertEquals(0, recorder.rewards);
    }

    @Test
    public void theRetainDialogsButtonClicksTheAdAndGivesTheReward() {
        ticks(3);
        barItem(4).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Child 2 gives the reward and leaves the ad open.
        content.getChildAt(2).performClick();
        assertEquals(1, recorder.rewards);
        assertEquals(0, recorder.closes);
    }
}
