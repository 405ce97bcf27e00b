/*
 * Turns a JSON response into a UserInfo model. It reads one nested object under a single key. When
 * that object is present, it copies status, real name, age, ID card, mobile and two integer flags
 * into the model through JsonParser helpers. When it is missing, a UserInfo with no setters called
 * is returned instead of null.
 */
package com.vivo.sdkplugin.parser;

import com.vivo.sdkplugin.model.UserInfo;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResponse;
import com.vivo.unionsdk.utils.JsonParser;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONObject;

public class UserInfoParser extends DataParser {

    @Override
    public DataResponse parseData(JSONObject json) {

        UserInfo userInfo = new UserInfo();
        JSONObject object = JsonParser.getJSONObject(json, StringDecoder.decode(new byte[]{}, 10));
        // A null nested object skips every setter, leaving the freshly constructed model
        // untouched.
        if (object != null) {
            int status = JsonParser.getInt(object, StringDecryptor.decryptString(new byte[]{}, 246));
            userInfo.setStatus(status);
            String realName = JsonParser.getString(object, StringDecryptor.decryptString(new byte[]{}, 2));
            userInfo.setRealName(realName);
            int age = JsonParser.getInt(object, StringDecoder.decode(new byte[]{}, 199));
            userInfo.setAge(age);
            String idcard = JsonParser.getString(object, StringDecryptor.decryptString(new byte[]{}, 72));
            userInfo.setIdCard(idcard);
            String mobile = JsonParser.getString(object, StringDecryptor.decryptString(new byte[]{}, 12));
            userInfo.setMobile(mobile);
            int isCirculation = JsonParser.getInt(object, StringDecryptor.decryptString(new byte[]{}, 58));
            userInfo.setIsCirculation(isCirculation);
            int isVerified = JsonParser.getInt(object, StringDecryptor.decryptString(new byte[]{}, 38));
            userInfo.setIsVerified(isVerified);
        }
        // The same instance is returned whether or not any fields were set, so this method never
        // returns null.
        return userInfo;
    }
}
