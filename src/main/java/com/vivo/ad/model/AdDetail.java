/*
 * Reads title, count and exempt once from one object at construction. Absent keys give "", 0 and
 * false, and json must not be null.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * Detail flags of an ad.
 */
// The server's key names are not in this tree; each model reads the keys named after its own fields.
public class AdDetail {
    private String title;
    private int count;
    private boolean exempt;

    public AdDetail(JSONObject json) {
        this.title = json.optString("title");
        this.count = json.optInt("count");
        this.exempt = json.optBoolean("exempt");
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public boolean isExempt() {
        return exempt;
    }
}
