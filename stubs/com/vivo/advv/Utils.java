// Stand-in for the template engine (a VirtualView fork, package com.vivo.advv) that the ad SDK ships; only the members the code calls.
package com.vivo.advv;

import android.content.res.Resources;

public class Utils {
    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(double dp) {
        return (int) (dp * density() + 0.5);
    }

    public static int dp2px(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int dp2px(int dp) {
        return (int) (dp * density() + 0.5f);
    }

    /** A template value bound later from data: ${...}. */
    public static boolean isEL(String value) {
        return value != null && value.length() > 3 && value.startsWith("${") && value.endsWith("}");
    }
}
