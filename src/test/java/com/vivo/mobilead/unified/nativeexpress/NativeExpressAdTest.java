/*
 * Loads native express ads through NativeExpressAdImpl and UnifiedNativeExpressAd, each given
 * AdParams built from an id string, and keeps the listener callbacks in a Recorder. load sets the
 * listener, starts loading and idles the main looper so results that were posted arrive.
 * showClickAndClose puts the ready view on screen, then taps the inner ad view and its close
 * child. The error tests check that an empty id is reported with its own code.
 */
package com.vivo.mobilead.unified.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.info.ExpressAdView;
import com.vivo.mobilead.unified.base.view.info.VideoExpressView;
import com.vivo.mobilead.unified.nativead.NativeExpressAdBase;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.util.TTAdManagerHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Native-express ads through the two other networks' stand-ins: load, render, show, click, close, errors. */
@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdTest {

    static class Recorder implements UnifiedVivoNativeExpressAdListener {
        /**
         * Set by onAdReady. It stays null on the error path, which the failure tests assert.
         */
        VivoNativeExpressView ready;
        VivoAdError error;
        int clicks, shows, closes;

        @Override public void onAdReady(VivoNativeExpressView view) { ready = view; }
        @Override public void onAdFailed(VivoAdError e) { error = e; }
        @Override public void onAdClick(VivoNativeExpressView view) { clicks++; }
        @Override public void onAdShow(VivoNativeExpressView view) { shows++; }
        @Override public void onAdClose(VivoNativeExpressView view) { closes++; }
    }

    private Activity activity;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void load(NativeExpressAdBase ad) {
        ad.setListener(recorder);
        ad.load();
        // Load results are posted, so the main looper is run before anything is checked.
        ShadowLooper.idleMainLooper();
    }

    /** Shows the ready view, taps the network's ad view and its close button (its first child): one show, click, close. */
    private void showClickAndClose(View networkView) {
        // shows is expected to reach 1 only after the ready view is on screen and the looper has
        // run.
        activity.setContentView(recorder.ready);
        ShadowLooper.idleMainLooper();
        networkView.performClick();
        ((ViewGroup) networkView).getChildAt(0).performClick();
        assertEquals(1, recorder.shows);
        assertEquals(1, recorder.clicks);
        assertEquals(1, recorder.closes);
    }

    @Test
    public void expressAdLoadsRendersAndReportsShowClickClose() {
        load(new NativeExpressAdImpl(activity, new AdParams.Builder("pos-1").build()));
        assertNull(recorder.error);
        assertTrue(recorder.ready instanceof VideoExpressView);
        showClickAndClose(recorder.ready.getChildAt(0));
    }

    @Test
    public void expressAdWithoutPositionTakesTheErrorPath() {
        // With an empty position id, onAdFailed gets code 402116 and onAdReady is never called.
        load(new NativeExpressAdImpl(activity, new AdParams.Builder("").build()));
        assertNull(recorder.ready);
        assertNotNull(recorder.error);
        assertEquals(402116, recorder.error.getCode());
    }

    @Test
    public void expressAdPriceNeedsABid() {
        NativeExpressAdImpl ad = new NativeExpressAdImpl(activity, new AdParams.Builder("pos-1").build());
        // With no bid made, getPrice returns -3002.
        assertEquals(-3002, ad.getPrice());
    }

    @Test
    public void ttAdLoadsRendersAndReportsShowClickClose() {
        // TTAdManagerHolder is set up before the ad is created, and the error test does the same.
        TTAdManagerHolder.init(activity);
        load(new UnifiedNativeExpressAd(activity, new AdParams.Builder("code-1").build()));
        assertNull(recorder.error);
        assertTrue(recorder.ready instanceof ExpressAdView);
        showClickAndClose(recorder.ready.getChildAt(0));
    }

    @Test
    public void ttAdWithoutCodeIdTakesTheErrorPath() {
        TTAdManagerHolder.init(activity);
        load(new UnifiedNativeExpressAd(activity, new AdParams.Builder("").build()));
        assertNull(recorder.ready);
        // An empty code id gives 402114 here but 402116 on the other path, so the code tells which
        // path failed.
        assertEquals(402114, recorder.error.getCode());
    }
}
