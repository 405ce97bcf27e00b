/*
 * A Runnable that fixes three ints and a string at construction for its native run; the activity
 * argument is not kept, and the static block runs before any instance exists.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class IntIntIntStringRunnableA implements Runnable {
    public final int first;
    public final int second;
    public final int third;
    public final String fourth;

    static {
        UOrV.classes2Init0(880);
    }

    public IntIntIntStringRunnableA(DorveBexActivity this$0, int first, int second, int third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public native void run();
}
