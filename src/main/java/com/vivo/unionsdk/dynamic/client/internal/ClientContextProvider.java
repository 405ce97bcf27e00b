/*
 * Returns SdkClientManager's context, if it holds one. Otherwise it asks
 * android.app.ActivityThread, by reflection, for the current Application.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;

import com.vivo.unionsdk.client2.SdkClientManager;

/** The context the SDK runs in: the one the game started it with, else the app's own. */
public class ClientContextProvider {
    public static Context getContext() {
        Context context = SdkClientManager.getContext(SdkClientManager.getInstance());
        if (context != null) {
            return context;
        }
        // Any failure of the reflective call, such as a missing class or method, gives null, so
        // callers must handle a null context.
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
