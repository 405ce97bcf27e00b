/*
 * A Runnable with no state whose run body is native; the activity argument is ignored.
 */
package com.dorvebex;

import android.support.util.UOrV;

public class NoArgRunnableL implements Runnable {
    static {
        UOrV.classes2Init0(494);
    }

    public NoArgRunnableL(DorveBexActivity this$0) {
    }

    @Override
    public native void run();
}
