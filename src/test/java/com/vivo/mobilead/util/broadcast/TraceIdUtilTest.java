/*
 * Checks which ads TraceIdUtil gives a trace id. Materials with a non-zero type get one, as do
 * materials with a resource value of 11 or with flag 1. A type-0 material whose only resource
 * value is 5 keeps an empty id. Every item is built from JSON by item(), and only its material
 * differs.
 */
package com.vivo.mobilead.util.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TraceIdUtilTest {
    private static AdItem2 item(String material) throws Exception {
        // The material text is spliced in raw, so it must already be a valid JSON object. Every
        // item shares adId "a".
        return new AdItem2(new JSONObject("{\"adId\":\"a\",\"material\":" + material + "}"));
    }

    @Test
    public void adsWithATypedMaterialGetTheirOwnTraceIds() throws Exception {
        AdItem2 first = item("{\"type\":2,\"id\":7}");
        AdItem2 second = item("{\"type\":1,\"id\":0}");
        TraceIdUtil.fillIdsForList(Arrays.asList(first, second));
        assertFalse(TextUtils.isEmpty(first.getTraceId()));
        assertFalse(TextUtils.isEmpty(second.getTraceId()));
        // The two ids must differ even though both items have the same adId.
        assertNotEquals(first.getTraceId(), second.getTraceId());
    }

    @Test
    public void aBigResourceOrTheFlagAlsoGetsOne() throws Exception {
        // This material differs from the untyped case only in its resource value (11 against 5),
        // so that value alone decides whether an id is assigned.
        AdItem2 bigResource = item("{\"type\":0,\"id\":0,\"resources\":[{\"value\":11}]}");
        AdItem2 flagged = item("{\"type\":0,\"id\":0,\"flag\":1}");
        TraceIdUtil.fillIds(bigResource);
        TraceIdUtil.fillIds(flagged);
        assertFalse(TextUtils.isEmpty(bigResource.getTraceId()));
        assertFalse(TextUtils.isEmpty(flagged.getTraceId()));
    }

    @Test
    public void anUntypedMaterialKeepsNoTraceId() throws Exception {
        AdItem2 plain = item("{\"type\":0,\"id\":0,\"resources\":[{\"value\":5}]}");
        TraceIdUtil.fillIds(plain);
        // The test expects the empty string here, not null.
        assertEquals("", plain.getTraceId());
    }
}
