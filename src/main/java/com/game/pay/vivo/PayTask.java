/*
 * Runnable holding a final VivoPayAgent reference for its natively implemented run method.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

public class PayTask implements Runnable {
    public final VivoPayAgent agent;

    static {
        UOrV.classes2Init0(116);
    }

    public PayTask(VivoPayAgent agent) {
        this.agent = agent;
    }

    @Override
    public native void run();
}
