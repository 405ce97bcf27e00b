/*
 * Reads count once from JSON; a missing or non-numeric value gives 0, and it never changes
 * afterwards.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/** One card of an ad's end card: how many items (buttons) it shows. */
public class CardConfig {
    private final int count;

    public CardConfig(JSONObject json) {
        this.count = json.optInt("count");
    }

    public int getCount() {
        return count;
    }
}
