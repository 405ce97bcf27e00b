/*
 * Robolectric tests drive RewardVideoView through its videoCallback, its click and close handlers,
 * and the native view of one template element, and count the listener calls in Recorder. setUp
 * makes a single ToggleImage the whole template, binds an ad whose reward falls at 5 seconds, and
 * puts the view into a live activity; tearDown calls onDestroy after each test. Tests that need
 * another ad or element build a second RewardVideoView of their own. Assertions read the Recorder
 * counters and the view's muted and playerController fields.
 */
package com.vivo.mobilead.unified.base.view.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.vivo.ad.model.AdItem2;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.mobilead.model.AdViewProvider;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.layout.view.TextWidget;
import com.vivo.mobilead.unified.base.layout.view.ToggleImage;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reward video, template kind: bind, countdown to the reward, mute, skip, close, one click report. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {

    /**
     * Counts each listener callback the view makes; onAdFailed and onAdReady are accepted but not
     * recorded.
     */
    static class Recorder implements UnifiedVivoRewardVideoAdListener {
        int clicks, closes, shows, rewards;
        boolean shownOffTheMainThread;

        @Override public void onAdClick() { clicks++; }
        @Override public void onAdClose() { closes++; }
        @Override public void onAdFailed(VivoAdError error) { }
        @Override public void onAdReady() { }
        @Override public void onAdShow() {
            shows++;
            // The |= keeps the flag true once set, so a single onAdShow on a non-main thread is
            // enough to fail the check in the show-timer test.
            shownOffTheMainThread |= Looper.myLooper() != Looper.getMainLooper();
        }
        @Override public void onRewardVerify() { rewards++; }
    }

    private Activity activity;
    private ToggleImage muteImage;
    private AdViewProvider provider;
    private RewardVideoView view;
    private final Recorder recorder = new Recorder();
    /**
     * The two icons have different sizes, and shownIcon is compared with assertSame, so each check
     * can tell which bitmap the ToggleImage shows; index 0 of the array at setBitmaps is muteIcon
     * and index 1 is soundIcon.
     */
    private final Bitmap muteIcon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    private final Bitmap soundIcon = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VafContext vaf = new VafContext(activity);
        // The template's element names are hidden strings (""): the one element answers every lookup.
        muteImage = new ToggleImage(vaf, new ViewCache());
        // Attribute keys are the String hash codes of the attribute names.
        muteImage.setAttribute("name".hashCode(), "");
        muteImage.setAttribute("action".hashCode(), "");
        muteImage.setBitmaps(new Bitmap[]{muteIcon, soundIcon});
        provider = new AdViewProvider(vaf, muteImage);
        view = new RewardVideoView(activity, provider, 1);
        view.setRewardVideoAdListener(recorder);
        // rewardSeconds 5 sets the reward threshold that the countdown test steps over with its
        // progress calls.
        AdItem2 ad = new AdItem2(new JSONObject(
                "{adId:'a1',adType:9,materialType:4,title:'Game',adConfig:{rewardSeconds:5,progressInterval:100}}"));
        view.bindAd(ad, null, "src", 1, 1080, false);
        activity.setContentView(view);
    }

    @After
    public void tearDown() {
        view.onDestroy();
    }

    private Bitmap shownIcon() {
        // Reads the bitmap out of the ToggleImage's native ImageView; the casts throw
        // ClassCastException if the native view is not an ImageView or its drawable is not a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) muteImage.getNativeView()).getDrawable()).getBitmap();
    }

    @Test
    public void muteSwitchesTheTemplatesToggleImage() {
        // Muting shows index 0 (muteIcon) and sets the muted field; unmuting switches to index 1
        // (soundIcon).
        view.setMute(true);
        assertSame(muteIcon, shownIcon());
        assertTrue(view.muted);
        view.setMute(false);
        assertSame(soundIcon, shownIcon());
    }

    @Test
    public void countdownGivesTheRewardOnceAtTheRewardSecond() {
        // Starting the video reports one show.
        view.videoCallback.onVideoStart();
        assertEquals(1, recorder.shows);
        // 2000 ms of 60000 is short of the 5-second reward, so no reward yet; 5000 ms reaches it
        // and the later 6000 ms must not give it a second time, leaving the count at 1.
        view.videoCallback.onProgress(2000, 60000);
        assertEquals(0, recorder.rewards);
        view.videoCallback.onProgress(5000, 60000);
        view.videoCallback.onProgress(6000, 60000);
        assertEquals(1, recorder.rewards);
    }

    @Test
    public void aTapIsReportedAsOneClick() {
        // The player is marked prepared first; the last test shows that a tap before this is not
        // reported as a click.
        view.videoCallback.onVideoPrepared();
        assertTrue(muteImage.getNativeView().performClick());
        assertEquals(1, recorder.clicks);
    }

    @Test
    public void skipBeforeTheRewardShowsTheEndCardThenCloseFinishes() {
        // Skipping before 5 seconds gives the listener no reward, yet playerController counts as
        // rewarded, and nothing is closed until onCloseClick, which reports one close and finishes
        // the activity.
        view.onSkipClick();
        assertEquals(0, recorder.rewards);
        assertTrue(view.playerController.isRewarded());
        assertEquals(0, recorder.closes);
        view.onCloseClick();
        assertEquals(1, recorder.closes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClickEndCardBeforeTheVideoEndedIsNotRewarded() throws Exception {
        VafContext vaf = new VafContext(activity);
        // An app ad with a package name and download URL; the video is never started or ended
        // before the click.
        RewardVideoView appView = new RewardVideoView(activity,
                new AdViewProvider(vaf, new ToggleImage(vaf, new ViewCache())), 1);
        appView.bindAd(new AdItem2(new JSONObject("{adId:'a2',appAd:true,adInfo:{packageName:'com.example.game',"
                + "downloadUrl:'https://example.com/game.apk'},adConfig:{rewardSeconds:5}}")), null, "src", 1, 1080, false);
        // A click with a null view and zero coordinates, made while the video has not ended, must
        // leave the rewarded flag false.
        appView.onViewClick(null, false, "", 0, 0, 0, 0);
        assertFalse(appView.playerController.isRewarded());
    }

    @Test
    public void aSecondVideoStartLeavesOneShowTimerThatReportsOnce() throws Exception {
        VafContext vaf = new VafContext(activity);
        RewardVideoView shown = new RewardVideoView(activity,
                new AdViewProvider(vaf, new ToggleImage(vaf, new ViewCache())), 1);
        shown.setRewardVideoAdListener(recorder);
        shown.bindAd(new AdItem2(new JSONObject("{adId:'a3',adType:9,video:{url:'v.mp4'},"
                + "adConfig:{rewardSeconds:5,showMode:1}}")), null, "src", 1, 1080, false);
        // Two starts in a row must not leave two show timers running.
        shown.videoCallback.onVideoStart();
        shown.videoCallback.onVideoStart();
        shown.videoCallback.onProgress(1000, 60000);
        // The real-time sleep lets a background timer fire; idling the main looper then runs
        // whatever it posted there.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        // Destroyed before the checks, so no timer can add a show after them.
        shown.onDestroy();
        assertEquals(1, recorder.shows);
        assertFalse(recorder.shownOffTheMainThread);
    }

    @Test
    public void muteWorksOnATemplateWithoutAMuteSwitch() throws Exception {
        VafContext vaf = new VafContext(activity);
        RewardVideoView plain = new RewardVideoView(activity,
                new AdViewProvider(vaf, new TextWidget(vaf, new ViewCache())), 1);
        plain.bindAd(new AdItem2(new JSONObject("{adId:'a4',adType:9,adConfig:{rewardSeconds:5}}")),
                null, "src", 1, 1080, false);
        // setMute must still record the muted state when no mute switch exists.
        plain.setMute(true);
        assertTrue(plain.muted);
    }

    @Test
    public void tapsBeforeThePlayerIsReadyAreIgnored() {
        // A tap event whose source is the mute image, sent before onVideoPrepared.
        EventData tap = new EventData(muteImage, (IContainer) provider.getView(), provider.getView(), 10, 20, 1, 2);
        // process returns true, so the event counts as handled, yet no click reaches the listener.
        assertTrue(view.process(tap));
        assertEquals(0, recorder.clicks);
    }
}
