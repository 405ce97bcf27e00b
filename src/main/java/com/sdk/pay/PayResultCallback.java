/*
 * OnPayFinishListener that keeps a ChannelSdk for its native onFinish. The PayChannel passed to
 * the constructor is not stored. Its shape matches PayRetryCallback's.
 */
package com.sdk.pay;

import android.support.util.UOrV;

import com.game.pay.base.BasePayAgent;

import app.config.manager.AppConfig;
import app.sdk.config.manager.ChannelSdk;

public class PayResultCallback implements BasePayAgent.OnPayFinishListener {
    public final ChannelSdk sdk;

    static {
        UOrV.classes2Init0(648);
    }

    public PayResultCallback(PayChannel channel, ChannelSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public native void onFinish(AppConfig config);
}
