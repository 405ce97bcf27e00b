/*
 * Implements the payment agent for the vivo union SDK on top of BasePayAgent. It gives native
 * bodies to all five abstract members. It also overrides reportUserGameInfo, onActivityResult,
 * onNewIntent(Intent), onResume, onPause and onPayFinish, leaving the other base hooks unchanged.
 * Per-agent state sits in public fields: flags, a pending counter, the current AppConfig, a
 * one-thread scheduler and four callback objects built in the constructor. The inner DialogHelper
 * reads the agent's payInfo while being constructed, so that field must be set first.
 */
package com.game.pay.vivo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.util.UOrV;

import com.game.pay.base.BasePayAgent;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import sdk.core.common.result.listener.ResultCallbacks;
import app.callback.ResponseCallback;
import app.config.manager.AppConfig;
import app.config.manager.GameSdkManager;
import app.model.DeviceInfo;
import app.model.TaskConfig;
import app.login.task.AsyncTaskRunner;
import sdk.core.pay.task.TaskHandle;
import app.login.task.callback.StateCallback;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class VivoPayAgent extends BasePayAgent {
    public boolean sdkReady;
    public TaskHandle currentTask;
    public boolean payInProgress;
    /**
     * Fixed request code 107 and retry limit 3; these are final fields with constant initializers,
     * so every instance has the same values.
     */
    public final int requestCode = 107;
    public final int retryLimit = 3;

    public final String appText;

    public final String appExtraText;
    /**
     * Boxed Boolean starting at FALSE; unboxing would throw if it were set to null.
     */
    public Boolean loggedIn;
    /**
     * Starts null; DialogHelper's constructor dereferences it, so it must be assigned before a
     * helper is built.
     */
    public AppConfig payInfo;
    public int pendingCount;
    public AsyncTaskRunner payRecord;
    /**
     * Backed by one worker thread, so tasks scheduled here never run at the same time as each
     * other.
     */
    public ScheduledExecutorService scheduler;
    public ResultCallbacks.ResultListener payCallbackListener;
    public StateCallback realNameHolder;
    public VivoPayCallback vivoPayCallback;
    public ResponseCallback payStateListener;

    static {
        UOrV.classes2Init0(386);
    }

    public final native String O0OOoooo();

    public final native void O0();

    /**
     * Not final, unlike the surrounding helpers, so a subclass of VivoPayAgent may override it.
     */
    public native void OO0Oo(String tip, int status);

    public final native void OOOOooo(boolean success, int status);

    public final native void OOoO0o();

    public final native void OooO();

    public final native void Oooo0O0();

    @Override
    public native boolean init(Context context);

    public final native void o0O0Oo0();

    public final native void o0OOooOO();

    public final native void o0o0O0oo();

    public final native String o0ooO0O(Context context);

    public final native void oOOOOo();

    public final native String oOoOO();

    public final native void oo0O0(String orderId);

    public final native boolean ooO0ooOO(Context context);

    public final native void ooOOo0();

    @Override
    public native void pay(Activity activity, AppConfig config);

    @Override
    public native void reportUserGameInfo(String userId, String userName, int serverId, String serverName, String gameRoleId, String gameRoleName, int gameRoleLevel, int moneyLevel, String extra);

    @Override
    public native int getPayType();

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onPayFinish(AppConfig config);

    @Override
    public native int getPayAttribute();

    @Override
    public native String getFeeInfoFileName();

    /**
     * Inner, not static, class: each instance belongs to a VivoPayAgent and reads that agent's
     * state through VivoPayAgent.this.
     */
    public class DialogHelper {
        public String wrappedText = GameSdkManager.o0ooO0O().O0O0ooO(StringDecoder.decode(new byte[]{}, 239));
        public String wrappedExtraText;
        public String productId;
        public String amount;
        public ProgressDialog progressDialog;

        static {
            UOrV.classes2Init0(578);
        }

        /**
         * Must run while the enclosing agent's payInfo is non-null and oOoOO returns non-null;
         * otherwise a NullPointerException ends construction.
         */
        public DialogHelper() {
            GameSdkManager.o0ooO0O().O0O0ooO(StringDecryptor
                    .decryptString(new byte[]{}, 213));
            this.wrappedExtraText = GameSdkManager.o0ooO0O().O0O0ooO(StringDecoder
                    .decode(new byte[]{}, 10));
            this.productId = VivoPayAgent.this.oOoOO();
            // Ids of 64 or more characters are cut to their first 60. For example, a 64-character
            // id keeps 60 characters, while a 63-character id stays whole.
            if(this.productId.length() >= 64) {
                this.productId = this.productId.substring(0, 60);
            }
            // Construction stops with an exception here unless O0o0Oo0 returns text that parses as
            // a double.
            Double.parseDouble(this.O0o0Oo0(VivoPayAgent.this.payInfo.getLocale()));
            String localeText = "" + VivoPayAgent.this.payInfo.getLocale();
            VivoPayAgent.this.payInfo.getToken();
            VivoPayAgent.this.payInfo.getToken();
            this.amount = null;
        }

        public final native String O0o0Oo0(int value);

        public native void ooO0();
    }

    /**
     * Fills every field except sdkReady, currentTask and payInProgress, which keep their defaults
     * of false, null and false.
     */
    public VivoPayAgent() {
        this.appText = StringDecryptor.decryptString(new byte[]{}, 237);
        this.appExtraText = StringDecoder.decode(new byte[]{}, 250);
        StringDecoder.decode(new byte[]{}, 1);
        this.loggedIn = Boolean.FALSE;
        this.payInfo = null;
        this.pendingCount = 0;
        this.payRecord = new AsyncTaskRunner();
        this.scheduler = Executors.newScheduledThreadPool(1);
        // Four callback objects follow, each with native bodies: a ResultListener taking an int
        // code, a StateCallback with two no-argument methods, a VivoPayCallback taking a code and
        // an OrderResultInfo, and a ResponseCallback taking a TaskConfig and a DeviceInfo.
        this.payCallbackListener = new ResultCallbacks.ResultListener() {
            static {
                UOrV.classes2Init0(94);
            }

            @Override
            public native void onResult(int resultCode);
        };
        this.realNameHolder = new StateCallback() {
            static {
                UOrV.classes2Init0(57);
            }

            @Override
            public native void O0o0Oo0();

            @Override
            public native void O0o0oO0();
        };
        this.vivoPayCallback = new VivoPayCallback() {
            static {
                UOrV.classes2Init0(761);
            }

            @Override
            public native void onVivoPayResult(int resultCode, OrderResultInfo resultInfo);
        };
        this.payStateListener = new ResponseCallback() {
            static {
                UOrV.classes2Init0(537);
            }

            @Override
            public native void O0o0oO0(TaskConfig config, DeviceInfo deviceInfo);
        };
    }
}
