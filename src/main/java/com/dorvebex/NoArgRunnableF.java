/*
 * A Runnable with no state whose run body is native; the activity argument is ignored.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class NoArgRunnableF implements Runnable {
    static {
        UOrV.classes2Init0(7);
    }

    public NoArgRunnableF(DorveBexActivity this$0) {
    }

    @Override
    public native void run();
}
