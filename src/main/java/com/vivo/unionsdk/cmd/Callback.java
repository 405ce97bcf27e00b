/*
 * Base for incoming commands: the receiver creates an instance, calls parse with the JSON text,
 * then calls doExec. parse first drops earlier params, so a null or empty text leaves none. Every
 * value is stored as its string form, which intParam turns back into a number through
 * Helpers.stringToInt.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.utils.Helpers;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/** A command the client app's service sends back; its params come as a JSON object. */
public abstract class Callback {
    private final int commandId;
    private final HashMap<String, String> params = new HashMap<String, String>();

    protected Callback(int commandId) {
        this.commandId = commandId;
    }

    public int getCommandId() {
        return commandId;
    }

    void parse(String json) throws JSONException {
        params.clear();
        if (json == null || json.length() == 0) {
            return;
        }
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // JSON nulls stay as null entries, so {"x":120,"y":null} gives x "120" and y null.
            params.put(key, object.isNull(key) ? null : object.optString(key));
        }
    }

    public String getParam(String key) {
        return params.get(key);
    }

    protected int intParam(String key, int defValue) {
        return Helpers.stringToInt(params.get(key), defValue);
    }

    public abstract void doExec(Context context, boolean fromServer);
}
