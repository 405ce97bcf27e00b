/*
 * A Runnable that copies eight values, strings and ints in a fixed order, into final fields so its
 * native run sees them exactly as they were passed.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class EightArgRunnableA implements Runnable {
    public final String first;
    public final int second;
    public final String third;
    public final String fourth;
    public final int fifth;
    public final String sixth;
    public final String seventh;
    public final String eighth;

    static {
        UOrV.classes2Init0(790);
    }

    /**
     * Each field takes the parameter in the same position, first through eighth, and the leading
     * activity argument is dropped; reordering the parameters changes what run reads.
     */
    public EightArgRunnableA(DorveBexActivity this$0, String first, int second, String third, String fourth, int fifth, String sixth, String seventh, String eighth) {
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
