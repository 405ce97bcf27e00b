/*
 * Parses a server reply that carries a single ad into an AdInfo. The raw object is logged first,
 * then its status code and message. Status 1 hands the nested data object to
 * AdManager.parseAdInfo. Any other status throws a RequestException built from ErrorMessages. A
 * null input returns null instead of throwing.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.model.AdInfo;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.util.LogUtil;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告object解析
 */

public class AdObjectParser extends BaseParser {

    @Override
    public Object parseData(JSONObject object) throws RequestException, JSONException {
        AdInfo adInfo = null;
        if (object != null) {

            String decryptString = StringDecryptor.decryptString(new byte[]{}, 167);
            LogUtil.debug(StringDecryptor.decryptString(new byte[]{}, 235), decryptString + object);
            decryptString = StringDecoder.decodeString(new byte[]{}, 252);
            int code = JsonParserUtil.getInt(decryptString, object);
            decryptString = StringDecoder.decodeString(new byte[]{}, 86);
            String message = JsonParserUtil.getString(decryptString, object);
            decryptString = StringDecoder.decodeString(new byte[]{}, 59);
            String result = decryptString + code + StringDecoder.decodeString(new byte[]{}, 64) + message;
            LogUtil.debug(StringDecryptor.decryptString(new byte[]{}, 144), result);
            if (code == 1) {

                decryptString = StringDecryptor.decryptString(new byte[]{}, 125);
                JSONObject data = JsonParserUtil.getObject(decryptString, object);

                // Only the log output differs between these branches. data goes to parseAdInfo
                // whether or not it is null, so that call decides what a missing data object
                // produces.
                if (data == null) {
                    LogUtil.debug(StringDecoder.decodeString(new byte[]{}, 25), StringDecryptor.decryptString(new byte[]{}, 163));
                } else {
                    LogUtil.debug(StringDecryptor.decryptString(new byte[]{}, 9), StringDecoder.decodeString(new byte[]{}, 31));
                }
                adInfo = AdManager.getInstance().parseAdInfo(data);

            } else {

                // The exception's code and text both come from ErrorMessages, which receives the
                // raw server code and the server's message.
                throw new RequestException(ErrorMessages.normalizeNetCode(code), ErrorMessages.getDescriptionOr(code, message));
            }

        }
        return adInfo;
    }
}
