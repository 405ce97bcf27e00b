/*
 * Notifier bound to one final VivoPayAgent. Its three native callbacks take either a return code
 * with order and external serials, an int result code, or no arguments.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

import app.sdk.handler.base.registry.callback.listener.Notifier;

public class PayResultListener implements Notifier {
    public final VivoPayAgent agent;

    static {
        UOrV.classes2Init0(226);
    }

    public PayResultListener(VivoPayAgent agent) {
        this.agent = agent;
    }

    @Override
    public native void O0o0Oo0(String returnCode, String orderSn, String externalSn);

    @Override
    public native void O0o0oO0(int resultCode);

    @Override
    public native void ooO0();
}
