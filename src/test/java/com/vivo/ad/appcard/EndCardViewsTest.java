/*
 * Constructs each end-card, rating and side-panel view on a real activity and asserts the
 * exception each one ends with. A change in construction order or in how the views look up their
 * colours therefore shows up as a different exception, or as none.
 */
package com.vivo.ad.appcard;

import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.view.reward.AppInfoView;
import com.vivo.mobilead.unified.base.view.reward.PopupAdView;
import com.vivo.mobilead.unified.base.view.reward.SuperBannerAdView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * End cards and side panels. Each is built with colours (or star images) named by hidden
 * strings (""), so each runs until the first of them.
 */
@RunWith(RobolectricTestRunner.class)
public class EndCardViewsTest {
    /**
     * A fresh activity for each test, created, started and resumed by setup(), serves as the
     * views' Context.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void endCardsStopAtTheirFirstHiddenColour() {
        // The four constructors are all expected to end with the same
        // StringIndexOutOfBoundsException, raised before they finish building.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new EndingCardView(activity));
        assertThrows(StringIndexOutOfBoundsException.class, () -> new EndingCardFiveElementView(activity));
        assertThrows(StringIndexOutOfBoundsException.class, () -> new AppCardView(activity));
        assertThrows(StringIndexOutOfBoundsException.class, () -> new AppInfoView(activity));
    }

    @Test
    public void starRatingStopsWithoutItsHiddenStarImage() {
        // The rating view fails differently, with a NullPointerException rather than a string
        // index error.
        assertThrows(NullPointerException.class, () -> new StarRatingView(activity));
    }

    @Test
    public void sidePanelsStopWhenTheyBuildTheirAppPanel() throws Exception {
        // The ad carries only an id and a title, which is enough for setData to reach the point
        // where it builds the app panel.
        AdItem2 ad = new AdItem2(new JSONObject("{adId:'p1',title:'Game'}"));
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> new PopupAdView(activity).setData(ad, null, "pos", 1, 2, true));
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> new SuperBannerAdView(activity).setData(ad, null, "pos", 1, 1, true));
    }
}
