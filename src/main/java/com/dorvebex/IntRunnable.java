/*
 * A Runnable that captures one int at construction for its native run; the activity is not kept.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class IntRunnable implements Runnable {
    public final int first;

    static {
        UOrV.classes2Init0(608);
    }

    public IntRunnable(DorveBexActivity this$0, int first) {
        this.first = first;
    }

    @Override
    public native void run();
}
