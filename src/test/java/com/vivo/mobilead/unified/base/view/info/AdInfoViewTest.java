/*
 * Tests the info-bar views on a real activity. An anonymous AdInfoView subclass gets its fields
 * set directly and is used to build a link row and a close button, whose clicks are checked.
 * VideoExpressView is checked for passing player events on to a MediaListener. The close listener
 * and the media listener both append to the shared events list, so each test can assert the exact
 * order of what happened.
 */
package com.vivo.mobilead.unified.base.view.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdDialog;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import java.util.ArrayList;
import java.util.List;

import lib.media.player.core.video.VideoView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdInfoViewTest {
    private final List<String> events = new ArrayList<>();

    /** The tree's info bars are subclasses of AdInfoView; this one only adds nothing. */
    private AdInfoView infoView(Context context, AdItem2 ad) {
        AdInfoView view = new AdInfoView(context) {
        };
        // adItem and closeListener are assigned before initSizes runs, and before any create
        // method is called on the view.
        view.adItem = ad;
        // Records "close", so closeButtonCallsTheCloseListener can see the call in events.
        view.closeListener = v -> events.add("close");
        view.initSizes(ad, null);
        return view;
    }

    @Test
    public void linkRowShowsAppInfoAndOpensItsPages() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdItem2 ad = new AdItem2(new JSONObject("{\"adId\":\"i1\",\"adInfo\":{\"title\":\"Chess\","
                + "\"developer\":\"Acme\",\"versionName\":\"2.1\",\"intro\":\"Play chess\"}}"));
        AdInfoView view = infoView(activity, ad);

        // Only even child indexes are read: 0 holds the title, 2 the developer text, and 4 and 6
        // the two links.
        LinearLayout row = view.createLinkRow(ad, false, "src", 300, 300, Color.WHITE, false);
        assertEquals("Chess", ((TextView) row.getChildAt(0)).getText().toString());
        // endsWith leaves room for other text ahead of the developer name.
        assertTrue(((TextView) row.getChildAt(2)).getText().toString().endsWith("Acme"));

        row.getChildAt(4).performClick();             // first underlined link: page 0
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, dialog.getPage());
        // The first dialog is dismissed before the second link opens a new one, whose page is then
        // read.
        dialog.dismiss();
        row.getChildAt(6).performClick();             // second link: page 1
        assertEquals(1, ((AdDialog) ShadowDialog.getLatestDialog()).getPage());
    }

    @Test
    public void closeButtonCallsTheCloseListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty ad object, since only the close path is under test.
        AdInfoView view = infoView(activity, new AdItem2(new JSONObject("{}")));
        RelativeLayout close = view.createCloseButton(false);
        close.performClick();
        assertEquals(List.of("close"), events);
    }

    private MediaListener mediaListener() {
        return new MediaListener() {
            public void onVideoCached() { events.add("cached"); }
            public void onVideoCompletion() { events.add("completion"); }
            // The error code is kept, so the test can tell that play after destroy reports -1.
            public void onVideoError(VivoAdError error) { events.add("error " + error.getCode()); }
            public void onVideoPause() { events.add("pause"); }
            public void onVideoPlay() { events.add("play"); }
            public void onVideoStart() { events.add("start"); }
        };
    }

    @Test
    public void videoExpressViewPassesPlayerEventsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);     // no Wi-Fi: no autoplay
        VideoView player = new VideoView(activity);
        VideoExpressView view = new VideoExpressView(activity, player, "pos", "mat", "req", null);
        view.setMediaListener(mediaListener());
        // With no network set, the view has not started playback on its own.
        assertFalse(player.isPlaying());

        player.play();
        player.pause();
        // After destroy, the next play call reaches the listener only as an error with code -1,
        // not as a start.
        view.destroy();
        player.play();

        // The order shows play giving start, pause giving pause, and play after destroy giving
        // error -1.
        assertEquals(List.of("start", "pause", "error -1"), events);
    }
}
