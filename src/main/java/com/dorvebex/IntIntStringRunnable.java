/*
 * A Runnable that fixes two ints and a string at construction, in parameter order, for its native
 * run; the activity argument is dropped.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class IntIntStringRunnable implements Runnable {
    public final int first;
    public final int second;
    public final String third;

    static {
        UOrV.classes2Init0(737);
    }

    public IntIntStringRunnable(DorveBexActivity this$0, int first, int second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public native void run();
}
