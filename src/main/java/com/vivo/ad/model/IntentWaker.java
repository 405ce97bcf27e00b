/*
 * Reads the wake type once from JSON; a missing or non-numeric value gives 0, which is not type 1.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/** How an installed app is woken by the ad: type 1 through an intent. */
public class IntentWaker {
    private final int type;

    public IntentWaker(JSONObject json) {
        this.type = json.optInt("type");
    }

    public int getType() {
        return type;
    }
}
