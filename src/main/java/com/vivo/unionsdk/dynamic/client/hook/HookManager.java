/*
 * Logs whether the client in use came from a plug-in, then runs onDone on the UI thread. The
 * context is not used, and arg appears only in the log.
 */
package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;

import com.vivo.unionsdk.dynamic.client.internal.DynamicClientState;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Finishes the client's init on the main thread. A plug-in client's hooks have to be in place
 * first; the SDK's own clients need none.
 */
public class HookManager {
    public static void install(Context context, String arg, SafetyTask onDone) {
        LOG.d("HookManager", "install, plug-in client: " + DynamicClientState.getInstance().isActive() + ", " + arg);
        ThreadUtils.runOnUiThread(onDone);
    }
}
