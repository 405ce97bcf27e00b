/*
 * Subclasses implement parse for one reply shape and may throw RequestException or JSONException.
 * The return type is Object, so callers cast the result.
 */
package com.vivo.mobilead.parser;

import com.vivo.mobilead.request.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a server reply into the caller's result object.
 */
public abstract class ResponseParser {
    public abstract Object parse(JSONObject object) throws RequestException, JSONException;
}
