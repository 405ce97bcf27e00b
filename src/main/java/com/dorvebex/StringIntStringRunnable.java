/*
 * A Runnable that fixes a string, an int and a string at construction, in parameter order, for its
 * native run; the activity is dropped.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class StringIntStringRunnable implements Runnable {
    public final String first;
    public final int second;
    public final String third;

    static {
        UOrV.classes2Init0(810);
    }

    public StringIntStringRunnable(DorveBexActivity this$0, String first, int second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public native void run();
}
