/*
 * Implements VivoRealNameInfoCallback for one final VivoPayAgent. The success callback receives a
 * real-name flag and an age; the failure callback receives nothing.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

public class RealNameListener implements VivoRealNameInfoCallback {
    public final VivoPayAgent agent;

    static {
        UOrV.classes2Init0(393);
    }

    public RealNameListener(VivoPayAgent agent) {
        this.agent = agent;
    }

    @Override
    public native void onGetRealNameInfoSucc(boolean isRealName, int age);

    @Override
    public native void onGetRealNameInfoFailed();
}
