/*
 * Checks that UserInfoParser.parseData reads a UserInfo from the data object of a JSON reply and
 * leaves the fields at their defaults when that object is missing.
 */
package com.vivo.sdkplugin.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vivo.sdkplugin.model.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoParserTest {

    // The JSON keys are hidden strings ("" here): the data object sits under "" and every field is
    // read from its "" entry.
    @Test
    public void parsesTheUserInfoObject() throws Exception {
        UserInfo info = (UserInfo) new UserInfoParser().parseData(new JSONObject("{\"\":{\"\":\"18\"}}"));
        // The single value "18" fills the int fields as 18 and the string fields as "18", so
        // numeric fields are parsed from strings.
        assertEquals(18, info.getStatus());
        assertEquals(18, info.getAge());
        assertEquals("18", info.getRealName());
        assertEquals("18", info.getIdCard());
        assertEquals("18", info.getMobile());
        assertEquals(18, info.getIsCirculation());
        assertEquals(18, info.getIsVerified());
    }

    @Test
    public void withoutTheDataObjectTheFieldsStayEmpty() throws Exception {
        UserInfo info = (UserInfo) new UserInfoParser().parseData(new JSONObject("{\"other\":1}"));
        // Defaults are 0 for int fields and null for strings.
        assertEquals(0, info.getStatus());
        assertNull(info.getRealName());
    }
}
