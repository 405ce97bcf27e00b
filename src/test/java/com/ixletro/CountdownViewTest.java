/*
 * Builds a CountdownView from a Robolectric attribute set and reads its private fields back by
 * reflection, to confirm that each styled attribute lands in the right field. It then checks the
 * text the view falls back to when it is built without attributes.
 */
package com.ixletro;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import com.zm.ttds.vivo.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The constructor reads the attributes in Java and then calls its native set-up; Robolectric's
 * instrumentation of this package lets that unregistered native call return, so the read values
 * can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.ixletro"})
public class CountdownViewTest {

    // Returns the private field's value boxed, so the assertions compare Integer and Float
    // objects; a field of type long or double would fail equals even with the same number.
    private static Object field(CountdownView view, String name) throws Exception {
        Field f = CountdownView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(view);
    }

    @Test
    public void readsItsSixAttributes() throws Exception {
        // Colours are given as #AARRGGBB strings and sizes in px, which need no density scaling,
        // so "7px" reads back as 7f and "20px" as 20f.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.k11, "#ff112233")
                .addAttribute(R.attr.uc4, "#ff445566")
                .addAttribute(R.attr.q14, "7px")
                .addAttribute(R.attr.z4n, "Skip")
                .addAttribute(R.attr.yc9, "#ff778899")
                .addAttribute(R.attr.koh, "20px")
                .build();
        CountdownView view = new CountdownView(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(0xff112233, field(view, "primaryColor"));
        assertEquals(0xff445566, field(view, "secondaryColor"));
        assertEquals(7f, field(view, "strokeWidth"));
        // The text is read through the static textOf accessor rather than by field name.
        assertEquals("Skip", CountdownView.textOf(view));
        assertEquals(0xff778899, field(view, "backgroundColor"));
        assertEquals(20f, field(view, "textSize"));
    }

    // Built with only a context and no attribute set, the view's textOf gives the empty string.
    @Test
    public void missingTextFallsBackToTheDefaultText() {
        // The other attributes just take their TypedArray defaults.
        assertEquals("", CountdownView.textOf(new CountdownView(RuntimeEnvironment.getApplication())));
    }
}
