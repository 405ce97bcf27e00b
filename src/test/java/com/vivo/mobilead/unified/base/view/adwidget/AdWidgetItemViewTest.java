/*
 * Checks under Robolectric that constructing an AdWidgetItemView from the application context with
 * 1 as its second argument throws StringIndexOutOfBoundsException, so in this environment no cell
 * is ever built for an ad to be bound to.
 */
package com.vivo.mobilead.unified.base.view.adwidget;

import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdWidgetItemViewTest {

    @Test
    public void cellStopsAtItsHiddenNameColour() {
        Context context = RuntimeEnvironment.getApplication();
        // The cell's name colour is a hidden string (empty here): Color.parseColor("") fails
        // while the icon, name and button are built, before any ad can be bound.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new AdWidgetItemView(context, 1));
    }
}
