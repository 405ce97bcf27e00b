/*
 * Turns a server reply into a list of AdItem2 objects, one per element of the reply's ad array.
 * parseData reads a status code and message from the object and logs them. Only status 1 yields a
 * list. Any other status becomes a RequestException whose code and text come from ErrorMessages.
 * The version pair given to the constructor is used only to decide whether one specific failure
 * code should also turn off ExitFloatManager.
 */
package com.vivo.mobilead.parser;

import com.vivo.ad.model.AdItem2;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.unified.exitFloat.ExitFloatManager;
import com.vivo.mobilead.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多个广告object解析
 */

public class AdListParser extends BaseParser {

    private int versionMajor;
    private int versionMinor;

    public AdListParser(int versionMajor, int versionMinor) {
        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
    }

    @Override
    public Object parseData(JSONObject object) throws RequestException, JSONException {
        String decryptString = null;
        if (object != null) {

            decryptString = StringDecryptor.decryptString(new byte[]{}, 194);
            int code = JsonParserUtil.getInt(decryptString, object);
            decryptString = StringDecoder.decodeString(new byte[]{}, 234);
            String message = JsonParserUtil.getString(decryptString, object);

            decryptString = StringDecoder.decodeString(new byte[]{}, 123) + code + StringDecryptor.decryptString(new byte[]{}, 10) + message;
            LogUtil.debug(StringDecoder.decodeString(new byte[]{}, 163), decryptString);

            // Status 1 is the only success path. If the ad array is missing, control leaves this
            // branch and reaches the 402121 exception below, so no empty list is returned.
            if (code == 1) {

                decryptString = StringDecryptor.decryptString(new byte[]{}, 67);
                JSONArray ads = JsonParserUtil.getJSONArray(decryptString, object);
                List<AdItem2> adItemList = new ArrayList<>();

                if (ads != null) {
                    for (int i = 0; i < ads.length(); i++) {
                        adItemList.add(new AdItem2(ads.getJSONObject(i)));
                    }
                    return adItemList;
                }

            } else {

                // The exit float is turned off before the exception is thrown only when the server
                // code is 20240401 and this parser was built with versions 5 and 43.
                if (20240401 == code && 5 == versionMajor && 43 == versionMinor) {
                    ExitFloatManager.getInstance().setEnabled(false);
                }
                throw new RequestException(ErrorMessages.normalizeNetCode(code), ErrorMessages.getDescriptionOr(code, message));
            }

        }

        decryptString = StringDecryptor.decryptString(new byte[]{}, 146);
        throw new RequestException(402121, decryptString);

    }
}
