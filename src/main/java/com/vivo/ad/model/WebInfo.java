/*
 * Reads the page url and its ad data once from JSON, and both stay fixed afterwards; a missing key
 * gives an empty string rather than null.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The web page of an ad and the ad data handed to that page.
 */
// As the other models here, it reads the keys named after its own fields.
public class WebInfo {
    private final String url;
    private final String adsData;

    public WebInfo(JSONObject json) {
        this.url = json.optString("url");
        this.adsData = json.optString("adsData");
    }

    public String getUrl() {
        return url;
    }

    public String getAdsData() {
        return adsData;
    }
}
