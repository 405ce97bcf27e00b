/*
 * Runnable created for a VivoPayAgent; it keeps no fields and runs native code.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

public class CloseTask implements Runnable {
    static {
        UOrV.classes2Init0(360);
    }

    public CloseTask(VivoPayAgent agent) {

    }

    @Override
    public native void run();
}
