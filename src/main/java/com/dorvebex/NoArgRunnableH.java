/*
 * A Runnable with no state whose run body is native; the activity argument is ignored.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class NoArgRunnableH implements Runnable {
    static {
        UOrV.classes2Init0(538);
    }

    public NoArgRunnableH(DorveBexActivity this$0) {
    }

    @Override
    public native void run();
}
