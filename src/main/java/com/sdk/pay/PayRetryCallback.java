/*
 * OnPayFinishListener that stores a ChannelSdk for its native onFinish and drops the PayChannel
 * constructor argument. It is shaped like PayResultCallback.
 */
package com.sdk.pay;

import android.support.util.UOrV;

import com.game.pay.base.BasePayAgent;

import app.config.manager.AppConfig;
import app.sdk.config.manager.ChannelSdk;

public class PayRetryCallback implements BasePayAgent.OnPayFinishListener {
    public final ChannelSdk sdk;

    static {
        UOrV.classes2Init0(744);
    }

    public PayRetryCallback(PayChannel channel, ChannelSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public native void onFinish(AppConfig config);
}
