/*
 * Sets up the shared shape of a payment agent: fee data, init flags, Activity lifecycle hooks, and
 * finish and consume listeners. Subclasses must supply the five abstract members:
 * getFeeInfoFileName, init, getPayType, getPayAttribute and pay. Every other method has a native
 * body. A payment enters through pay with an Activity and an AppConfig, which is the same type
 * passed to onPayFinish and OnPayFinishListener.onFinish.
 */
package com.game.pay.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util.UOrV;

import app.config.manager.AppConfig;
import sdk.core.pay.config.ConsumeLauncher;
import sdk.core.pay.config.FeeInfo;
import app.config.manager.PrefsStore;
import app.model.DeviceInfo;
import app.model.TaskConfig;

public abstract class BasePayAgent {
    public FeeInfo mFeeInfo = null;
    /**
     * Public and starts false, so subclasses may set it directly, unlike the private mInitFinished
     * below.
     */
    public boolean mIsInited = false;
    private boolean mInitFinished = false;
    public PrefsStore mPayAgentRecord = null;
    /**
     * Private; outside code reaches it through getOnBasePayFinish and setOnBasePayFinish.
     */
    private BasePayAgent.OnPayFinishListener onBasePayFinish;

    /**
     * Created once per agent instance; volatile, so a replacement made on one thread is visible to
     * other threads.
     */
    private volatile ConsumeLauncher.LoadListener mLaunchConsumeListener = new ConsumeLauncher.LoadListener() {
        static {
            UOrV.classes2Init0(633);
        }

        @Override
        public native void O0o0oO0(TaskConfig config, DeviceInfo deviceInfo);
    };

    static {
        // Runs once when the class is initialized, before any method of the class can execute.
        UOrV.classes2Init0(374);
    }

    public interface OnPayFinishListener {
        void onFinish(AppConfig payInfo);
    }
    public native String getFeeInfoString();

    public native OnPayFinishListener getOnBasePayFinish();

    public native void setOnBasePayFinish(BasePayAgent.OnPayFinishListener listener);

    public native FeeInfo getFeeInfo();

    public abstract String getFeeInfoFileName();

    public native boolean initFeeInfo(Context context);

    public native boolean initFeeInfo(Context context, String fileName);

    public native boolean haveFeeItem(String itemId, int type);

    public native boolean haveFeeItem(String itemId);

    public abstract boolean init(Context context);

    public native void onCreate(Activity activity);

    public native void onStart(Activity activity);

    public native void onPause(Activity activity);

    public native void onResume(Activity activity);

    public native void onStop(Activity activity);

    public native void onDestroy(Activity activity);

    public native void onRestart(Activity activity);

    public abstract int getPayType();

    public abstract int getPayAttribute();

    public native String getMarketPackage();

    public native boolean isSupportLogin();

    public abstract void pay(Activity activity, AppConfig payInfo);

    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void onNewIntent(Intent intent);

    public native void onNewIntent(Activity activity, Intent intent);

    public native void onPayFinish(AppConfig payInfo);

    /**
     * Private, so subclasses cannot call it.
     */
    private native void processPaySuccess(String orderId, int status);

    public native void showText(String text);

    public native boolean isInited();

    public native void onInitFinish();

    public native boolean isInitFinished();

    /**
     * VivoPayAgent overrides this nine-argument report with its own native body.
     */
    public native void reportUserGameInfo(String userId, String userName, int serverId, String serverName, String gameRoleId, String gameRoleName, int gameRoleLevel, int moneyLevel, String extra);
}
