/*
 * A Runnable that fixes a string and four ints at construction so its native run sees the values
 * passed at that moment.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class StringFourIntRunnable implements Runnable {
    public final String first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;

    static {
        UOrV.classes2Init0(34);
    }

    /**
     * Parameter order equals field order, first through fifth, and the activity argument is not
     * kept.
     */
    public StringFourIntRunnable(DorveBexActivity this$0, String first, int second, int third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public native void run();
}
