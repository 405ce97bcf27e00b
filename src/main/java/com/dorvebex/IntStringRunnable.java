/*
 * A Runnable holding an int and a string, both fixed at construction, for its native run; the
 * activity argument is dropped.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class IntStringRunnable implements Runnable {
    public final int first;
    public final String second;

    static {
        UOrV.classes2Init0(341);
    }

    public IntStringRunnable(DorveBexActivity this$0, int first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
