/*
 * Reads a hint's text, type and extra once from JSON, where a missing key gives an empty string or
 * 0. The text stays fixed, while type and extra have setters so callers can replace the parsed
 * values.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/** A hint line shown on an ad's panel, with its kind and extra data for the report. */
public class HintInfo {
    private final String text;
    private int type;
    private String extra;

    public HintInfo(JSONObject json) {
        this.text = json.optString("text");
        this.type = json.optInt("type");
        this.extra = json.optString("extra");
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
