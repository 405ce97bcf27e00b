/*
 * Implements VivoExitCallback with native handlers for exit cancel and exit confirm; each instance
 * is constructed from an ExitConfirmTask.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

import com.vivo.unionsdk.open.VivoExitCallback;

public class ExitCallback implements VivoExitCallback {
    static {
        UOrV.classes2Init0(808);
    }

    public ExitCallback(ExitConfirmTask task) {
    }

    @Override
    public native void onExitCancel();

    @Override
    public native void onExitConfirm();
}
