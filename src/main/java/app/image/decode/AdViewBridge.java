/*
 * Passes view visibility and metrics queries unchanged to gdtadv under fixed selector numbers.
 */
package app.image.decode;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import yaq.gdtadv;

/**
 * 调用 gdtadv 的 native 方法
 */
public class AdViewBridge {

    public static boolean isAdViewVisible(Context context, View view, int visibilityFlags, boolean exact) {
        return gdtadv.getZresult(419, 1, context, view, visibilityFlags, exact);
    }

    public static Pair<Boolean, Integer> getViewMetrics(View view, int metricsFlags) {
        // Cast to a raw Pair: a result of any other type throws ClassCastException, and wrong
        // element types fail only when read.
        return (Pair) gdtadv.getobjresult(415, 1, view, metricsFlags);
    }

    public static boolean isAdViewReady(Context context, View view, int visibilityFlags, boolean exact) {
        return gdtadv.getZresult(420, 1, context, view, visibilityFlags, exact);
    }
}
