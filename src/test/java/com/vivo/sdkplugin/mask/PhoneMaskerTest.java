/*
 * Checks PhoneMasker.maskPhone on null, which gives an empty result, and on names of one to eleven
 * characters.
 */
package com.vivo.sdkplugin.mask;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneMaskerTest {

    // The separator and the two patterns that pick the e-mail-like and the phone kinds are hidden
    // strings (""), so every non-empty name takes the "unknown format" rule; the mask text is hidden too.
    @Test
    public void masksEachLengthOfName() {
        assertEquals("", PhoneMasker.maskPhone(null));
        // The eleven-digit number keeps its first four and its last characters, '1381' and '8';
        // 'user' and 'bob' keep their first and last, 'ab' keeps only its first, and 'z' comes
        // back whole.
        assertEquals("13818", PhoneMasker.maskPhone("13812345678"));
        assertEquals("ur", PhoneMasker.maskPhone("user"));
        assertEquals("bb", PhoneMasker.maskPhone("bob"));
        assertEquals("a", PhoneMasker.maskPhone("ab"));
        assertEquals("z", PhoneMasker.maskPhone("z"));
    }
}
