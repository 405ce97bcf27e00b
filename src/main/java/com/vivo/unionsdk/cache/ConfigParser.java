/*
 * Turns the configuration response into a flat string map. It takes a nested object, reads one of
 * its fields as a string that holds a second JSON document, parses that document and copies every
 * key with its value. A missing field or malformed inner JSON throws JSONException out of
 * parseData.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser extends DataParser {

    public ConfigParser(Context context) {
    }

    @Override
    public DataResponse parseData(JSONObject json) throws JSONException {
        JSONObject result = json.getJSONObject(StringDecryptor.decryptString(new byte[]{}, 96));
        String data = result.getString(StringDecryptor.decryptString(new byte[]{}, 167));
        JSONObject object = new JSONObject(data);
        Map<String, String> map = new HashMap<String, String>();
        Iterator iter = object.keys();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            // getString coerces non-string values, so numbers and booleans are stored as their
            // text form.
            map.put(key, object.getString(key));
        }
        DataResponse resp = new DataResponse();
        resp.setData(map);
        return resp;
    }
}
