/*
 * Checks ViewUtils on a 400×400 FrameLayout that is measured and laid out by hand. The root holds
 * a 200×100 button and a 50×50 view added after it, so both sit at the top-left corner and the
 * later view draws over the button's corner. The tests cover alpha as a percentage, listing views
 * drawn over a target, visibility inherited from parents, and the click limit check.
 */
package com.vivo.mobilead.util.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdClickModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {
    private FrameLayout root;
    private Button button;
    private View cover;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        root = new FrameLayout(context);
        button = new Button(context);
        cover = new View(context);
        root.addView(button, new FrameLayout.LayoutParams(200, 100));
        // Added second, so it is drawn above the button.
        root.addView(cover, new FrameLayout.LayoutParams(50, 50));
        // With no window there is no layout pass, so measure and layout are called directly to
        // give the children real bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
    }

    @Test
    public void alphaOfAPlainViewIsItsPercent() {
        button.setAlpha(0.5f);
        // Alpha 0.5f reads as 50 from both methods.
        assertEquals(50, ViewUtils.getAlphaLevel(button));
        assertEquals(50, ViewUtils.getAlphaPercent(button));
        // A null view gives -1 rather than throwing.
        assertEquals(-1, ViewUtils.getAlphaLevel(null));
    }

    @Test
    public void aViewDrawnOverTheTargetIsListed() throws Exception {
        JSONArray overlapping = ViewUtils.getOverlappingViews(button);
        // The cover's bounds (0..50, 0..50) lie inside the button's (0..200, 0..100), so exactly
        // one overlapping view is listed.
        assertEquals(1, overlapping.length());
        JSONObject entry = overlapping.getJSONObject(0);
        assertTrue(entry.has("View"));
        assertEquals("", ViewUtils.getOverlappingViewInfo(cover));
    }

    @Test
    public void aHiddenParentHidesTheView() {
        assertTrue(ViewUtils.isFullyVisible(button));
        // Only the root is hidden; the button's own visibility stays VISIBLE, and the checks below
        // must look up through its parents.
        root.setVisibility(View.INVISIBLE);
        assertFalse(ViewUtils.isFullyVisible(button));
        assertEquals(View.INVISIBLE, ViewUtils.getEffectiveVisibility(button));
        assertEquals("", ViewUtils.getViewBounds(root));
    }

    @Test
    public void clicksAreAllowedUpToTheLimit() throws Exception {
        // The ad's detail count is 3.
        AdItem2 ad = new AdItem2(new JSONObject("{\"detail\":{\"count\":3}}"));
        AdClickModel click = new AdClickModel();
        // A fresh click model is allowed; a limit of 3, equal to the count, is refused; a limit of
        // 4 is allowed again.
        assertTrue(ViewUtils.isAdAllowed(ad, click));
        click.limit = 3;
        assertFalse(ViewUtils.isAdAllowed(ad, click));
        click.limit = 4;
        assertTrue(ViewUtils.isAdAllowed(ad, click));
    }
}
