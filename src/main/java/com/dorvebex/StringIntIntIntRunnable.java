/*
 * A Runnable that fixes a string and three ints at construction, in parameter order, for its
 * native run; the activity argument is dropped.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class StringIntIntIntRunnable implements Runnable {
    public final String first;
    public final int second;
    public final int third;
    public final int fourth;

    static {
        UOrV.classes2Init0(796);
    }

    public StringIntIntIntRunnable(DorveBexActivity this$0, String first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public native void run();
}
