/*
 * A Runnable holding a string and an int, both fixed at construction, for its native run; the
 * activity argument is dropped.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class StringIntRunnable implements Runnable {
    public final String first;
    public final int second;

    static {
        UOrV.classes2Init0(671);
    }

    public StringIntRunnable(DorveBexActivity this$0, String first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
