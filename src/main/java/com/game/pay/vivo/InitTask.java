/*
 * Runnable keeping a final reference to its VivoPayAgent, with run implemented natively.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

public class InitTask implements Runnable {
    public final VivoPayAgent agent;

    static {
        UOrV.classes2Init0(637);
    }

    public InitTask(VivoPayAgent agent) {
        this.agent = agent;
    }

    @Override
    public native void run();
}
