/*
 * Runnable built from a VivoPayAgent; ExitConfirmTask takes one in its constructor.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

public class ExitTask implements Runnable {
    static {
        UOrV.classes2Init0(298);
    }

    public ExitTask(VivoPayAgent agent) {
    }

    @Override
    public native void run();
}
