/*
 * Runnable that carries one order id, final and set at construction, into a natively implemented
 * run.
 */
package com.game.pay.base;

import android.support.util.UOrV;

public class ConsumeTask implements Runnable {
    public final String orderId;

    static {
        UOrV.classes2Init0(141);
    }

    public ConsumeTask(BasePayAgent agent, String orderId) {
        this.orderId = orderId;
    }

    @Override
    public native void run();
}
