// Stand-in for the vendor base library's entry point (com.vivo.ic.BaseLib): keeps the application
// context for the other base-library parts (download engine).
package com.vivo.ic;

import android.content.Context;

public final class BaseLib {
    private static Context context;

    private BaseLib() {
    }

    public static void init(Context c, String logTag) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
