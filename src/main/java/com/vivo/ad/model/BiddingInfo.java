/*
 * Holds one bid response string read once from JSON; a missing response key leaves an empty
 * string, not null.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/** The bid of an ad served through another network: that network's bid response. */
public class BiddingInfo {
    private final String response;

    public BiddingInfo(JSONObject json) {
        this.response = json.optString("response");
    }

    public String getResponse() {
        return response;
    }
}
