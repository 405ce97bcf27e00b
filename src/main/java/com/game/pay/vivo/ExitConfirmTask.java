/*
 * Runnable built from an ExitTask and itself passed to ExitCallback, with a native run.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

public class ExitConfirmTask implements Runnable {
    static {
        UOrV.classes2Init0(816);
    }

    public ExitConfirmTask(ExitTask task) {
    }

    @Override
    public native void run();
}
