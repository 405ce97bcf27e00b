/*
 * Wraps a JSON object, turning null into an empty JSONObject, so getData never returns null.
 */
package com.vivo.mobilead.model.ad;

import org.json.JSONObject;

/**
 * The report data of an ad kept with a queued tracking event.
 */
public class AdInfoModel {
    private final JSONObject data;

    public AdInfoModel(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }

    public JSONObject getData() {
        return data;
    }
}
