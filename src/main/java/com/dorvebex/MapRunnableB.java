/*
 * A Runnable that stores the given raw HashMap reference, without copying, for its native run, so
 * edits made afterwards are seen.
 */
package com.dorvebex;

import android.support.util.UOrV;

import java.util.HashMap;

public class MapRunnableB implements Runnable {
    public final HashMap first;

    static {
        UOrV.classes2Init0(217);
    }

    public MapRunnableB(DorveBexActivity this$0, HashMap first) {
        this.first = first;
    }

    @Override
    public native void run();
}
