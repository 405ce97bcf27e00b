/*
 * Holds four values read once from a JSON object through JsonParserUtil: three strings and one
 * nested object, each looked up under a key that the decoder or decryptor calls produce. Only
 * value and params have getters, and toString joins all four with labels from the same calls.
 */
package com.vivo.mobilead.unified.base.view.info2;

import com.vivo.ic.webview.JsonParserUtil;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONObject;

public class JsonInfo {
    private String label;
    private JSONObject params;
    private String value;
    private String kind;

    /**
     * The fields are private and have no setters, so an instance keeps what this constructor read
     * from the object passed in.
     */
    public JsonInfo(JSONObject jsonObject) {
        this.label = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 187), jsonObject);
        params = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 113), jsonObject);
        kind = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 43), jsonObject);
        value = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 54), jsonObject);
    }

    public String getValue() {
        return value;
    }

    public JSONObject getParams() {
        return params;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 206) + label + "'" + StringDecoder.decode(new byte[]{}, 78) + params + StringDecryptor.decryptString(new byte[]{}, 48) + value + "'" + StringDecryptor.decryptString(new byte[]{}, 66) + kind + "'}";
    }

}
