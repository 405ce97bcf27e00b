/*
 * A Runnable that fixes two ints at construction for its native run; the activity argument is not
 * stored anywhere.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class IntPairRunnable implements Runnable {
    public final int first;
    public final int second;

    static {
        UOrV.classes2Init0(685);
    }

    public IntPairRunnable(DorveBexActivity this$0, int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
