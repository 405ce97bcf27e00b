/*
 * Checks the web content of ads, using one activity and one AdItem2 made fresh in setUp. The
 * light-component test loads the ad into AdWebView and calls the LightComponentsJsBridge it
 * registered, as a page would. It expects the name and data to reach the listener once the main
 * looper has run. The overlay test only confirms that building AdOverlayContainer throws.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.callback.LightComponentsJsBridge;
import com.vivo.mobilead.web.AdWebViewClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Web content of ads: the light-component page and its bridge, the overlay. */
@RunWith(RobolectricTestRunner.class)
public class AdWebContentTest {
    private Activity activity;
    private AdItem2 ad;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Unquoted keys and single quotes are lenient JSON, which org.json accepts.
        ad = new AdItem2(new JSONObject("{adId:'w1',adConfig:{cookieAccess:true},webClientOption:'1'}"));
    }

    @Test
    public void lightComponentPageCallsReachTheListener() {
        AdWebView web = new AdWebView(activity);
        // The web view is set as content before loadAd, so it is in a window when the page loads.
        activity.setContentView(web);
        final List<String> calls = new ArrayList<>();
        web.setLightComponentsListener((name, data) -> calls.add(name + "=" + data));
        web.loadAd(ad, "src");
        // loadAd installs an AdWebViewClient on the view.
        assertTrue(shadowOf(web).getWebViewClient() instanceof AdWebViewClient);
        // The interface name is a hidden string ("").
        LightComponentsJsBridge bridge = (LightComponentsJsBridge) shadowOf(web).getJavascriptInterface("");
        bridge.invoke("close", "{\"reason\":1}");
        // The listener is read only after the main looper has run, where the bridge call is
        // delivered.
        ShadowLooper.idleMainLooper();
        assertEquals("close={\"reason\":1}", calls.get(0));
    }

    @Test
    public void overlayStopsAtItsHiddenSkipColour() {
        // The skip button's colours are hidden strings (""): Color.parseColor("") fails.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new AdOverlayContainer(activity));
    }
}
