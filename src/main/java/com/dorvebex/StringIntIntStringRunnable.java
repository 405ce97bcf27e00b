/*
 * A Runnable that fixes a string, two ints and a second string at construction, in parameter
 * order, for its native run; the activity is dropped.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class StringIntIntStringRunnable implements Runnable {
    public final String first;
    public final int second;
    public final int third;
    public final String fourth;

    static {
        UOrV.classes2Init0(210);
    }

    public StringIntIntStringRunnable(DorveBexActivity this$0, String first, int second, int third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public native void run();
}
