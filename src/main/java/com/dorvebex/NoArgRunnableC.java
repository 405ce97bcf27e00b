/*
 * A Runnable with no state whose run body is native; the activity argument is ignored.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class NoArgRunnableC implements Runnable {
    static {
        UOrV.classes2Init0(961);
    }

    public NoArgRunnableC(DorveBexActivity this$0) {
    }

    @Override
    public native void run();
}
