/*
 * Implements ResponseCallback while holding one ConsumeTask fixed at construction; its native
 * O0o0oO0 callback receives a TaskConfig and a DeviceInfo.
 */
package com.game.pay.base;

import android.support.util.UOrV;

import app.callback.ResponseCallback;
import app.model.DeviceInfo;
import app.model.TaskConfig;

public class ConsumeListener implements ResponseCallback {

    public final ConsumeTask consumeTask;

    static {
        UOrV.classes2Init0(441);
    }

    public ConsumeListener(ConsumeTask consumeTask) {
        this.consumeTask = consumeTask;
    }

    @Override
    public native void O0o0oO0(TaskConfig config, DeviceInfo deviceInfo);
}
