/*
 * Runnable with a final VivoPayAgent reference set at construction and a native run.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

public class QueryTask implements Runnable {
    public final VivoPayAgent agent;

    static {
        UOrV.classes2Init0(575);
    }

    public QueryTask(VivoPayAgent agent) {
        this.agent = agent;
    }

    @Override
    public native void run();
}
