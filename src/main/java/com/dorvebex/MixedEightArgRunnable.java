/*
 * A Runnable that copies two ints followed by strings and one more int into final fields, in
 * parameter order, so its native run sees exactly the values passed.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class MixedEightArgRunnable implements Runnable {
    public final int first;
    public final int second;
    public final String third;
    public final String fourth;
    public final int fifth;
    public final String sixth;
    public final String seventh;
    public final String eighth;

    static {
        UOrV.classes2Init0(163);
    }

    /**
     * Each field takes the parameter in the same position, first through eighth, and the activity
     * argument is dropped; reordering parameters changes what run reads.
     */
    public MixedEightArgRunnable(DorveBexActivity this$0, int first, int second, String third, String fourth, int fifth, String sixth, String seventh, String eighth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    @Override
    public native void run();
}
