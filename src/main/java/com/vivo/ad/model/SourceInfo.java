/*
 * Reads the label content once when built; a missing content key yields an empty string, so
 * callers never get null text.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * A label of an ad (its source or brand) as shown on the ad tag.
 */
// As the other models here, it reads the keys named after its own fields.
public class SourceInfo {
    private final String content;

    public SourceInfo(JSONObject json) {
        this.content = json.optString("content");
    }

    public String getContent() {
        return content;
    }
}
