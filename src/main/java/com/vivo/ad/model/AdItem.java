/*
 * Builds a tree of reasons. Each object gives an id, title, subtitle and icon URL, and its
 * subReasons array is parsed recursively into child AdItems, so the nesting depth follows the
 * JSON.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One "not interested" reason of an ad, possibly with finer sub-reasons.
 */
// As the other models here, it reads the keys named after its own fields.
public class AdItem {
    private final String id;
    private final String title;
    private final String subtitle;
    private final String iconUrl;
    private final ArrayList<AdItem> subReasons = new ArrayList<>();

    public AdItem(JSONObject json) {
        // A null json is treated as an empty object, which gives empty strings and no children
        // instead of an exception.
        JSONObject o = json == null ? new JSONObject() : json;
        this.id = o.optString("id");
        this.title = o.optString("title");
        this.subtitle = o.optString("subtitle");
        this.iconUrl = o.optString("iconUrl");
        JSONArray subs = o.optJSONArray("subReasons");
        if (subs != null) {
            // Non-object entries are skipped, and each child runs this same constructor on its own
            // sub-array.
            for (int i = 0; i < subs.length(); i++) {
                JSONObject sub = subs.optJSONObject(i);
                if (sub != null) {
                    subReasons.add(new AdItem(sub));
                }
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * The live list is returned, so changes a caller makes alter this reason's children.
     */
    public ArrayList<AdItem> getSubReasons() {
        return subReasons;
    }
}
