/*
 * Base for outgoing commands: subclasses add string params, and the sender reads getCommandKey and
 * getJsonArg. The key is the runtime class's simple name, so renaming a subclass changes what the
 * service receives. addParam skips a pair whose key or value is null, and a repeated key keeps its
 * last value.
 */
package com.vivo.unionsdk.cmd;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A command sent to the client app's service: its key and its params as a JSON object. */
public abstract class BaseCommand {
    private final HashMap<String, String> params = new HashMap<String, String>();

    /** The key the service dispatches on: the command's class name. */
    public String getCommandKey() {
        return getClass().getSimpleName();
    }

    public String getJsonArg() {
        return new JSONObject(params).toString();
    }

    protected void addParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    protected void addParams(Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
    }

    public String getParam(String key) {
        return params.get(key);
    }

    @Override
    public String toString() {
        return getCommandKey() + getJsonArg();
    }
}
