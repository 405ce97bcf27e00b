/*
 * Single-method task; execute receives the Context to work with.
 */
package com.vivo.unionsdk.plugin.init;

import android.content.Context;

/** A task named in the init params, run once the client's init finished. */
public interface PluginTask {
    void execute(Context context);
}
