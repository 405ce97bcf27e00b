/*
 * Runnable that holds one final order id, set by its constructor, with run implemented natively.
 */
package com.game.pay.base;

import android.support.util.UOrV;

public class ReportTask implements Runnable {
    public final String orderId;

    static {
        UOrV.classes2Init0(827);
    }

    public ReportTask(BasePayAgent agent, String orderId) {
        this.orderId = orderId;
    }

    @Override
    public native void run();
}
