/*
 * Runnable constructed from a VivoPayAgent; it stores no fields, and run is native.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

public class LoginTask implements Runnable {
    static {
        UOrV.classes2Init0(13);
    }

    public LoginTask(VivoPayAgent agent) {
    }

    @Override
    public native void run();
}
