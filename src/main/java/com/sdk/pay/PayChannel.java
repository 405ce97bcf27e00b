/*
 * Payment agent on BasePayAgent with fixed constants for pay attribute and pay type. startPayment
 * forwards straight to the native launchPayment. The overrides and the final check methods all run
 * natively.
 */
package com.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.support.util.UOrV;

import com.game.pay.base.BasePayAgent;

import app.config.manager.AppConfig;
import app.sdk.config.manager.ChannelSdk;

public class PayChannel extends BasePayAgent {

    public static final int PAY_ATTRIBUTE = 2;

    /**
     * Null, so any code reading it as a name gets null.
     */
    public static final String CHANNEL_NAME = null;

    public static final int PAY_TYPE = 13;


    /**
     * Public and non-final; its value is whatever callers last assigned, and nothing shown sets
     * it.
     */
    public ChannelSdk channelSdk;

    static {
        UOrV.classes2Init0(938);
    }


    /**
     * Adds nothing of its own; arguments pass through unchanged to launchPayment.
     */
    public static void startPayment(AppConfig config, int payType) {
        launchPayment(config, payType);
    }

    public static native void launchPayment(AppConfig config, int payType);


    @Override
    public native int getPayType();

    @Override
    public native int getPayAttribute();

    @Override
    public native String getFeeInfoFileName();


    @Override
    public native boolean init(Context context);

    @Override
    public native void pay(Activity activity, AppConfig config);


    /**
     * Final, so subclasses cannot change how the key is derived from the config and attribute.
     */
    public final native String getChannelKey(AppConfig config, int attr);

    /**
     * checkPayable and checkPayLimit share one signature, taking a ChannelSdk and config and
     * returning a boolean. Both are final.
     */
    public final native boolean checkPayable(ChannelSdk sdk, AppConfig config);

    public final native boolean checkPayLimit(ChannelSdk sdk, AppConfig config);
}
