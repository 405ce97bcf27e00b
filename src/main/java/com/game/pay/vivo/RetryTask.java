/*
 * Runnable that holds one final ResultTask, given at construction, with a natively implemented
 * run.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

public class RetryTask implements Runnable {

    public final ResultTask resultTask;

    static {
        UOrV.classes2Init0(295);
    }

    public RetryTask(ResultTask resultTask) {
        this.resultTask = resultTask;
    }

    @Override
    public native void run();
}
