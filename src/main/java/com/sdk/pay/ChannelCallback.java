/*
 * Adapts a PayChannel to GameSdkManager.PayResultCallback: the constructor keeps the channel, and
 * the native onResult receives each AppConfig.
 */
package com.sdk.pay;

import android.support.util.UOrV;

import app.config.manager.AppConfig;
import app.config.manager.GameSdkManager;

public class ChannelCallback implements GameSdkManager.PayResultCallback {
    public final PayChannel channel;

    static {
        UOrV.classes2Init0(569);
    }

    public ChannelCallback(PayChannel channel) {
        this.channel = channel;
    }

    @Override
    public native void onResult(AppConfig config);
}
