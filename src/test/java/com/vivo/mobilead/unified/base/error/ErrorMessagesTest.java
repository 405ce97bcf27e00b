/*
 * Tests the static helpers of ErrorMessages. Five normalize methods each map a code by its prefix.
 * Two describe methods turn a code into text, one with a caller default and one without.
 */
package com.vivo.mobilead.unified.base.error;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

    @Test
    public void normalizesCodesByTheirPrefix() {
        // The prefixes are hidden strings (empty here), so a code comes back as it is.
        assertEquals(40214, ErrorMessages.normalizeNetCode(40214));
        // Each normalizer gets a code of a different shape (three-digit, single-digit, negative
        // and five-digit), and each comes back equal to its input.
        assertEquals(402, ErrorMessages.normalizeErrorCode(402));
        assertEquals(7, ErrorMessages.normalizeStatusCode(7));
        assertEquals(-3, ErrorMessages.normalizeSlotCode(-3));
        assertEquals(20001, ErrorMessages.normalizeAdCode(20001));
    }

    @Test
    public void describesCodesOrFallsBack() {
        // Known codes map to hidden texts (empty here): the caller's default is used.
        assertEquals("no ad", ErrorMessages.getDescriptionOr(20001, "no ad"));
        assertEquals("other", ErrorMessages.getDescriptionOr(12345, "other"));
        // Without a default, an unknown code gives an empty string rather than null.
        assertEquals("", ErrorMessages.getDescription(12345));
    }
}
