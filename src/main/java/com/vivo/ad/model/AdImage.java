/*
 * Keeps the url key of one image object, or "" when it is absent. json must not be null.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/** An ad's main image. */
public class AdImage {
    private final String url;

    public AdImage(JSONObject json) {
        this.url = json.optString("url");
    }

    public String getUrl() {
        return url;
    }
}
