/*
 * Reads url, duration, maxDuration, width and height once from one object at construction. Absent
 * keys give "" or 0, which this class does not tell apart from a real 0, and nothing here converts
 * the units. json must not be null.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The video of an ad: duration in seconds, longest play in milliseconds.
 */
// The server's key names are not in this tree; each model reads the keys named after its own fields.
public class AdVideo {
    private String url;
    private int duration;
    private int maxDuration;
    private int width;
    private int height;

    public AdVideo(JSONObject json) {
        this.url = json.optString("url");
        this.duration = json.optInt("duration");
        this.maxDuration = json.optInt("maxDuration");
        this.width = json.optInt("width");
        this.height = json.optInt("height");
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
