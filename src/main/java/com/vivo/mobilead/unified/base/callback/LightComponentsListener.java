/*
 * Takes each page call as an event name and its data string, exactly as
 * LightComponentsJsBridge.invoke passes them.
 */
package com.vivo.mobilead.unified.base.callback;

/** Receives the calls that a light-component page makes through its JS bridge. */
public interface LightComponentsListener {
    void onEvent(String name, String data);
}
