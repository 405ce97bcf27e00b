/*
 * A Runnable that captures two strings in final fields when built, so its native run sees those
 * values; the activity is not kept.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class StringPairRunnableH implements Runnable {
    public final String first;
    public final String second;

    static {
        UOrV.classes2Init0(869);
    }

    public StringPairRunnableH(DorveBexActivity this$0, String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
