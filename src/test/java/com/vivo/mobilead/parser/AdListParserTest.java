/*
 * Tests how AdListParser and AdObjectParser turn a server reply into a RequestException.
 * AdListParser is built with two ints that pick out the ad slot. The code 20240401 also switches
 * off the ExitFloatManager singleton, but only for one of the two slots tried. A null reply fails
 * outright, while a reply without an ad yields null.
 */
package com.vivo.mobilead.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.exitFloat.ExitFloatManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The reply's key names are hidden (empty), so a reply's code is read from the key "".
@RunWith(RobolectricTestRunner.class)
public class AdListParserTest {

    @Test
    public void serverCodeBecomesTheError() throws Exception {
        try {
            // A reply carrying a server code makes parse throw, and the code is copied unchanged
            // into getErrorCode.
            new AdListParser(3, 1).parse(new JSONObject().put("", 40219));
            fail();
        } catch (RequestException e) {
            assertEquals(40219, e.getErrorCode());
        }
    }

    @Test
    public void exitFloatCodeTurnsTheExitFloatOffForItsSlotOnly() throws Exception {
        // Enabling it first lets the later isEnabled checks show exactly which parse call changed
        // it.
        ExitFloatManager.getInstance().setEnabled(true);
        try {
            new AdListParser(3, 1).parse(new JSONObject().put("", 20240401));
            fail();
        } catch (RequestException expected) {
        }
        // With constructor arguments (3, 1) the code still throws but leaves the exit float on.
        assertTrue(ExitFloatManager.getInstance().isEnabled());
        try {
            new AdListParser(5, 43).parse(new JSONObject().put("", 20240401));
            fail();
        } catch (RequestException expected) {
        }
        // With (5, 43) the same code throws and also turns the exit float off.
        assertFalse(ExitFloatManager.getInstance().isEnabled());
    }

    @Test
    public void missingReplyIs402123() throws Exception {
        try {
            new AdObjectParser().parse(null);
            fail();
        } catch (RequestException e) {
            assertEquals(402123, e.getErrorCode());
        }
        // A non-null reply without an ad gives null rather than an exception.
        assertNull(new AdObjectParser().parse(new JSONObject().put("", 1)));
    }
}
