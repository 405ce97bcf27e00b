/*
 * Exercises UnifiedAdBannerView under Robolectric in two ways. Its default size is checked against
 * values worked out from screen metrics through DensityUtils, and binding an app ad is checked to
 * throw before any layout exists. Each test builds a fresh banner from the shared application
 * context, so nothing carries over between them.
 */
package com.vivo.mobilead.unified.base.view.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.util.DensityUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnifiedAdBannerViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bannerIsACardOfAtMost360dpLessItsMargins() {
        UnifiedAdBannerView banner = new UnifiedAdBannerView(context);
        // The shorter screen side is taken, so the expectation holds whichever way the screen is
        // turned.
        int screen = Math.min(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context));
        // Worked example: if dip2px gave 1080 for 360 dp and 45 for 15 dp, and the short side were
        // 1080, the expected width would be min(1080, 1080) - 45 * 2 = 990.
        int expected = Math.min(DensityUtils.dip2px(context, 360f), screen) - DensityUtils.dip2px(context, 15) * 2;
        assertEquals(expected, banner.getDefaultWidth());
        assertEquals(DensityUtils.dip2px(context, 90), banner.getDefaultHeight());
    }

    @Test
    public void bindDataStopsAtTheFirstHiddenTextColour() throws Exception {
        // A full app description with appAd true, package name and download count, which still
        // fails at the same point.
        AdItem2 appAd = new AdItem2(new JSONObject("{\"adId\":\"b1\",\"title\":\"Game\",\"appAd\":true,"
                + "\"adInfo\":{\"appName\":\"Game\",\"packageName\":\"com.example.game\",\"downloadCount\":\"10k\"}}"));
        // initViews first gives the card its background colour, a hidden string (empty here):
        // parsing "" fails before any layout is built, whatever the kind of ad.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new UnifiedAdBannerView(context).bindData(appAd, 1));
    }
}
