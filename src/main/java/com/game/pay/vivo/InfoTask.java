/*
 * Runnable pairing a VivoPayAgent.DialogHelper with an order id; both are final, so one task
 * serves one helper and one order.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

public class InfoTask implements Runnable {
    public final VivoPayAgent.DialogHelper helper;
    public final String orderId;

    static {
        UOrV.classes2Init0(584);
    }

    public InfoTask(VivoPayAgent.DialogHelper helper, String orderId) {
        this.helper = helper;
        this.orderId = orderId;
    }

    @Override
    public native void run();
}
