// Stand-in for the vendor base library's entry point (com.vivo.ic.BaseLib): keeps the application
// context and the caller's tag for the other base-library parts (download engine).
package com.vivo.ic;

import android.content.Context;

public final class BaseLib {
    private static Context context;
    private static String tag;

    private BaseLib() {
    }

    public static void init(Context c, String logTag) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        tag = logTag;
    }

    public static Context getContext() {
        return context;
    }

    public static String getTag() {
        return tag;
    }
}
