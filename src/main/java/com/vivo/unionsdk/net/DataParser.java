/*
 * Base for reply parsers: subclasses build a DataResponse from the JSON reply.
 */
package com.vivo.unionsdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a server's JSON reply into a {@link DataResponse}. */
public abstract class DataParser {
    /**
     * Subclasses may throw JSONException when the reply lacks the fields they need.
     */
    public abstract DataResponse parseData(JSONObject json) throws JSONException;

    /** True when the reply is taken whatever its result code. */
    public boolean ignorResultCodeCheck() {
        return false;
    }
}
