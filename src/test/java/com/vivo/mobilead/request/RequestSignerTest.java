/*
 * Tests the request helpers in HttpUtils and DigestUtils. Signing falls back to the unsigned URL,
 * params are turned into JSON, device info is added to params, and macros are filled with and
 * without ad details.
 */
package com.vivo.mobilead.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.vivo.ad.model.AdParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {

    // The digest algorithm's name is hidden: signing fails and the URL goes out unsigned.
    @Test
    public void signingStopsAtTheHiddenDigestAlgorithm() throws Exception {
        // digestToHex must throw NoSuchAlgorithmException, and requestWithParams must then return
        // the URL unchanged.
        try {
            DigestUtils.digestToHex("GET\r/ads\ra=1");
            fail();
        } catch (NoSuchAlgorithmException expected) {
        }
        assertEquals("http://127.0.0.1:9/ads?a=1", HttpUtils.requestWithParams("http://127.0.0.1:9/ads?a=1"));
    }

    @Test
    public void paramsBecomeJsonWithoutEmptyValues() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("slot", "7");
        params.put("empty", "");
        // Entries with empty values are dropped from the JSON, and an empty map gives "" rather
        // than "{}".
        JSONObject json = new JSONObject(HttpUtils.toJsonString(params));
        assertEquals("7", json.getString("slot"));
        assertFalse(json.has("empty"));
        assertEquals("", HttpUtils.toJsonString(new HashMap<String, String>()));
    }

    @Test
    public void deviceInfoIsAddedToTheParams() {
        Map<String, String> params = new HashMap<>();
        RequestParams.fillDeviceInfo(params);
        // Only checks that something was added, not which keys.
        assertFalse(params.isEmpty());
    }

    // The macro names are hidden (empty), so each value is put between every two characters of the URL.
    @Test
    public void macroFillingRunsThroughEveryMacro() {
        String url = HttpUtils.fillMacros("u", 1L, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                new AdParams(true, 1, 2, 3, 4), 0, "", "", "", "", "TITLE", "", "", "");
        // Only the length and the presence of the base URL are checked, since the filled text
        // depends on every value.
        assertEquals(true, url.length() > 100);
        assertEquals(true, url.contains("u"));
    }

    @Test
    public void macroFillingTakesAdWithoutTitleOrDescription() {
        // Null AdParams and a null title and description must not make fillMacros throw.
        String url = HttpUtils.fillMacros("u", 1L, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                null, 0, "", "", "", "", null, null, "", "");
        assertEquals(true, url.contains("u"));
    }
}
