/*
 * Loads an ad page into AdWebView and talks to it through the JsBridge the view registers, acting
 * as the page's script would. Bridge calls hand their work to the main looper. Each step therefore
 * idles it before checking the JavaScript the view last evaluated or the events the convert and
 * video listeners recorded.
 */
package com.vivo.mobilead.unified.base.view.info2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vivo.ad.model.AdItem2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {
    /**
     * Only compared as a string, because the shadow web view fetches nothing.
     */
    private static final String URL = "http://127.0.0.1:9/ad.html";
    private final List<String> events = new ArrayList<>();

    @Test
    public void pageGetsTheAdDataAndSendsEventsBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // adsData is a JSON string inside the JSON, hence the double escaping. The page should
        // receive {"price":42}.
        AdItem2 ad = new AdItem2(new JSONObject("{\"adId\":\"w1\",\"adConfig\":{\"cookieAccess\":true},"
                + "\"webInfo\":{\"url\":\"" + URL + "\",\"adsData\":\"{\\\"price\\\":42}\"}}"));
        AdWebView view = new AdWebView(activity, true);
        view.setOnAdsConvertListener((success, model) -> events.add("convert " + success));
        view.setJSVideoBridge(new AdWebView.VideoPlaybackListener() {
            public void onPlay() { events.add("play"); }
            public void onPause() { events.add("pause"); }
            public void release() { events.add("release"); }
        });

        view.loadAd(ad, "src");
        ShadowWebView shadow = shadowOf(view);
        assertEquals(URL, shadow.getLastLoadedUrl());
        // the bridge's name is a hidden string (empty here)
        JsBridge bridge = (JsBridge) shadow.getJavascriptInterface("");

        // The page asking for ad data makes the view evaluate a script that carries adsData.
        bridge.getAdsData("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("\"price\":42"));
        // onPageFinished is called by hand, since the shadow never finishes a load by itself.
        shadow.getWebViewClient().onPageFinished(view, URL);
        assertTrue(view.isPageReady());

        bridge.registerVideoStateChange("{}");
        // Once the page has registered for video state, onVideoStart makes the view send a script
        // that mentions playing.
        view.onVideoStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastEvaluatedJavascript().contains("playing"));

        bridge.adsConvert("{}");
        bridge.closeWebview("{}");
        shadowOf(Looper.getMainLooper()).idle();
        // adsConvert reaches the convert listener with success true, and closeWebview releases the
        // video bridge. play and pause never fire.
        assertEquals(List.of("convert true", "release"), events);
    }
}
