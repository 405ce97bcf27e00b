/*
 * Reads the material url once from JSON; a missing url key gives an empty string.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/** The material file of an interactive (ZkView) ad. */
public class ZkMaterial {
    private final String url;

    public ZkMaterial(JSONObject json) {
        this.url = json.optString("url");
    }

    public String getUrl() {
        return url;
    }
}
