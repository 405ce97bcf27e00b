/*
 * Implements a listener of AsyncTaskRunner, the type of VivoPayAgent.payRecord, with one native
 * no-argument callback and a final agent reference.
 */
package com.game.pay.vivo;

import android.support.util.UOrV;

import app.login.task.AsyncTaskRunner;

public class PayStateListener implements AsyncTaskRunner.Listener {
    public final VivoPayAgent agent;

    static {
        UOrV.classes2Init0(338);
    }

    public PayStateListener(VivoPayAgent agent) {
        this.agent = agent;
    }

    @Override
    public native void O0o0oO0();
}
