/*
 * Keeps one int read from the value key of a JSON object; a missing or non-numeric value gives 0.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * One resource of a material.
 */
// The server's key names are not in this tree; each model reads the keys named after its own fields.
public class MaterialResource {
    private int value;

    public MaterialResource(JSONObject json) {
        this.value = json.optInt("value");
    }

    public int getValue() {
        return value;
    }
}
