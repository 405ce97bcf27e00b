/*
 * A Runnable that captures one string at construction for its native run; the activity argument is
 * not kept.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class StringRunnableE implements Runnable {
    public final String first;

    static {
        UOrV.classes2Init0(454);
    }

    public StringRunnableE(DorveBexActivity this$0, String first) {
        this.first = first;
    }

    @Override
    public native void run();
}
