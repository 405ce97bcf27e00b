/*
 * Runnable keeping a final VivoPayAgent reference, with a native run; RetryTask wraps an instance
 * of it.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

public class ResultTask implements Runnable {
    public final VivoPayAgent agent;

    static {
        UOrV.classes2Init0(987);
    }

    public ResultTask(VivoPayAgent agent) {
        this.agent = agent;
    }

    @Override
    public native void run();
}
