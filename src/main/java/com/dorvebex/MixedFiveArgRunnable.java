/*
 * A Runnable that captures an int, a string, a long, another int and a raw HashMap for its native
 * run.
 */
package com.dorvebex;

import android.support.util.UOrV;

import java.util.HashMap;

public class MixedFiveArgRunnable implements Runnable {
    public final int first;
    public final String second;
    public final long third;
    public final int fourth;
    public final HashMap fifth;

    static {
        UOrV.classes2Init0(837);
    }

    /**
     * The map is stored by reference, not copied, so edits made after construction are visible
     * when run executes.
     */
    public MixedFiveArgRunnable(DorveBexActivity this$0, int first, String second, long third, int fourth, HashMap fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public native void run();
}
