/*
 * Base class for JSON reply parsers. parse rejects a null object with RequestException 402123 and
 * otherwise hands it to the subclass's parseData, so a subclass reached through parse never sees
 * null.
 */
package com.vivo.mobilead.parser;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

import com.vivo.mobilead.request.RequestException;

public abstract class BaseParser extends ResponseParser {

    @Override
    public Object parse(JSONObject object) throws RequestException, JSONException {
        if (object == null) {
            String decryptString = StringDecryptor.decryptString(new byte[]{}, 251);
            throw new RequestException(402123, decryptString);
        }
        // Any exception thrown by parseData reaches the caller of parse unchanged.
        return parseData(object);
    }

    /**
     * json解析
     *
     * @param object 后台下发的json数据
     * @return 需要的数据对象
     * @throws RequestException 自定义异常
     * @throws JSONException    json异常
     */
    public abstract Object parseData(JSONObject object) throws RequestException, JSONException;

}
