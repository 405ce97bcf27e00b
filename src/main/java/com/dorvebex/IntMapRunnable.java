/*
 * A Runnable holding an int and a raw HashMap for its native run; the map reference is stored
 * rather than copied, so later edits are seen.
 */
package com.dorvebex;

import android.support.util.UOrV;

import java.util.HashMap;

public class IntMapRunnable implements Runnable {
    public final int first;
    public final HashMap second;

    static {
        UOrV.classes2Init0(173);
    }

    public IntMapRunnable(DorveBexActivity this$0, int first, HashMap second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public native void run();
}
