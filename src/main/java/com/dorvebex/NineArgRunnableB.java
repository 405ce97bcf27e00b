/*
 * A Runnable that copies nine values, two ints, two strings, an int and four strings, into final
 * fields so its native run sees exactly what was passed.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class NineArgRunnableB implements Runnable {
    public final int first;
    public final int second;
    public final String third;
    public final String fourth;
    public final int fifth;
    public final String sixth;
    public final String seventh;
    public final String eighth;
    public final String ninth;

    static {
        UOrV.classes2Init0(979);
    }

    /**
     * Each field takes the parameter in the same position, first through ninth; the activity
     * argument is dropped, so only these nine values reach run.
     */
    public NineArgRunnableB(DorveBexActivity this$0, int first, int second, String third, String fourth, int fifth, String sixth, String seventh, String eighth, String ninth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }

    @Override
    public native void run();
}
