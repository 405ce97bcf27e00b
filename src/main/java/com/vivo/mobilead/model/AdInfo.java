/*
 * Wraps the data object, turning a null input into an empty JSONObject, so getData never returns
 * null.
 */
package com.vivo.mobilead.model;

import org.json.JSONObject;

/**
 * The data object of a module reply ({@code AdManager.parseAdInfo}).
 */
public class AdInfo {
    private final JSONObject data;

    public AdInfo(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }

    /**
     * Returns the stored object itself, so changes to it show through this AdInfo.
     */
    public JSONObject getData() {
        return data;
    }
}
