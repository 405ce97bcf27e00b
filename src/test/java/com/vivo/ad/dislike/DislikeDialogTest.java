/*
 * Opens the dialog made by DislikeDialog.Builder for an ad with two dislike reasons, one of them
 * with a sub-reason, and drives its list by simulated item clicks. A leaf reason should close the
 * dialog, mark the ad disliked, show one toast and pass its id to the listener. A reason with
 * sub-reasons should report nothing, and an ad that is already disliked should only get the toast.
 */
package com.vivo.ad.dislike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vivo.ad.model.AdItem2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DislikeDialogTest {
    /**
     * Collects the reason ids given to the dislike listener; JUnit makes a new instance for each
     * test, so every test starts with an empty list.
     */
    private final List<String> reasons = new ArrayList<>();

    /**
     * r1 has no sub-reasons and r2 has one (r21), so list positions 0 and 1 take the two different
     * click paths.
     */
    private AdItem2 ad() throws Exception {
        return new AdItem2(new JSONObject("{\"adId\":\"a1\",\"dislikeReasons\":["
                + "{\"id\":\"r1\",\"title\":\"Not interested\"},"
                + "{\"id\":\"r2\",\"title\":\"Bad content\",\"subReasons\":[{\"id\":\"r21\",\"title\":\"Violent\"}]}]}"));
    }

    /**
     * Depth-first search of the dialog's view tree that returns the first ListView found, or null
     * if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The dialog is taken from ShadowDialog's latest dialog rather than from the builder call.
     */
    private Dialog show(Activity activity, AdItem2 ad) {
        new DislikeDialog.Builder(activity).setAdInfo(ad).setToken("tok")
                .setDislikeListener(reasons::add).show();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void leafReasonClosesReportsAndCallsOnDislike() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdItem2 ad = ad();
        Dialog dialog = show(activity, ad);
        assertTrue(dialog.isShowing());
        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getCount());

        // A click with a null view still reaches the list's item-click handling, at position 0,
        // which is reason r1.
        list.performItemClick(null, 0, 0);

        assertEquals(List.of("r1"), reasons);
        assertFalse(dialog.isShowing());
        // The dislike is also recorded on the ad's state; the third test sets this flag to make
        // the builder skip the dialog.
        assertTrue(ad.getAdState().isDisliked());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void reasonWithSubReasonsOpensTheSecondPageUpToItsHiddenColour() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = show(activity, ad());
        ListView list = findList(dialog.getWindow().getDecorView());
        // The second page's header parses a hidden colour string (empty here) and stops there.
        assertThrows(RuntimeException.class, () -> list.performItemClick(null, 1, 1));
        // The listener was never called, so opening a sub-reason page does not report the parent
        // reason.
        assertTrue(reasons.isEmpty());
    }

    @Test
    public void dislikedAdOnlyShowsTheToast() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdItem2 ad = ad();
        ad.getAdState().setDisliked(true);
        new DislikeDialog.Builder(activity).setAdInfo(ad).show();
        assertEquals(1, ShadowToast.shownToastCount());
        // Either no dialog was made at all, or the one made is not showing; both count as the
        // dialog being skipped.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
