/*
 * A Runnable that fixes a string and five ints at construction so its native run sees the values
 * passed at that moment.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class StringFiveIntRunnable implements Runnable {
    public final String first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final int sixth;

    static {
        UOrV.classes2Init0(279);
    }

    /**
     * Parameter order equals field order, first through sixth, and the activity argument is not
     * kept.
     */
    public StringFiveIntRunnable(DorveBexActivity this$0, String first, int second, int third, int fourth, int fifth, int sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public native void run();
}
