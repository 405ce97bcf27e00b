/*
 * Holds game payment state in public fields that the manager's methods and its nested tasks share:
 * pending BasePayAgent orders, SdkBase listeners, AppConfig results, Runnable hooks for init, pay,
 * exit, logout, certification, retry, cancel and close, and the login and certification flags.
 * Every method of the class is declared native, from the Activity and Application lifecycle hooks
 * to paying, certification and market actions, so Java here only fixes entry points and data
 * shapes. Each nested Runnable or click listener stores the manager, and sometimes an AppConfig,
 * an index or a text, for its own native run or onClick. The callback interfaces pass results as
 * AppConfig and orders as BasePayAgent.
 */
package app.config.manager;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.util.UOrV;
import android.view.View;
import android.widget.LinearLayout;

import app.model.DeviceInfo;
import app.model.TaskConfig;
import com.game.pay.base.BasePayAgent;
import com.sdk.base.SdkBase;
import ooO0.O0Oo.O0o0Oo0.O0o0oO0.core.ComponentLocator;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏支付SDK管理器
 * 处理游戏支付、认证、UI展示等核心功能
 */
public class GameSdkManager extends ComponentLocator {
    /**
     * Shared by all instances and created empty in the static initializer; final fixes only the
     * reference, so entries can still be added or removed.
     */
    public static final List<String> extraKeys;
    /**
     * Like extraKeys, this is a static list that starts empty, and its contents stay mutable
     * despite final.
     */
    public static final List<String> blockedNames;
    public int payState;
    /**
     * Maps String keys to Integer values and starts empty. The map object is fixed per instance
     * but its entries are not.
     */
    public final HashMap<String, Integer> itemCounts = new HashMap<>();
    public int retryCount = 0;
    /**
     * Holds BasePayAgent orders in insertion order. It is the same kind of element that O0oOOO0,
     * O0OO0O0 and O0OOoooo(int) take or return.
     */
    public final List<BasePayAgent> pendingOrders = new ArrayList<>();
    public final List<SdkBase> listeners = new ArrayList<>();
    public final List<AppConfig> resultItems = new ArrayList<>();
    /**
     * The Runnable hooks from here to onCloseDone all start as null, so any code that invokes one
     * must expect that it may not have been assigned.
     */
    public Runnable onInitDone = null;
    public Runnable onPayDone = null;
    public Runnable onExitDone = null;
    public Runnable onLogoutDone = null;
    public Runnable onCertDone = null;
    public Runnable onRetryDone = null;
    public Runnable onCancelDone = null;
    public Runnable onCloseDone = null;
    public int loadingCount = 0;
    /**
     * Starts at -1, which lies outside every valid list index, so no item counts as chosen until a
     * real index is stored.
     */
    public int selectedIndex = -1;
    public String lastMessage = "";
    public boolean isInitialized = false;
    public boolean isLoggedIn = false;
    public boolean isCertified = false;
    public PayCallback payCallback = null;
    /**
     * This field is not final, unlike the lists above, so the whole list can be replaced and not
     * just its entries.
     */
    public List<PayResultCallback> orderCallbacks = new ArrayList<>();
    public int statusCode = 0;
    /**
     * Decoded once for each new instance from the byte array with the integer 195 passed alongside
     * it. Any change to either argument changes the resulting text.
     */
    public String configValue = StringDecoder.decode(
            new byte[]{-77, -46, -85, -122, -21, -118, -28, -123, -30, -121, -11}, 195);
    public List<PaySubResultCallback> paySubResultCallbacks = new ArrayList<>();
    /**
     * An anonymous CloseCallback whose only method is native. Every manager instance gets its own
     * callback object.
     */
    public CloseCallback exitCallback = new CloseCallback() {
        static {
            UOrV.classes2Init0(548);
        }

        @Override
        public native void O0o0oO0(final AppConfig result);
    };
    /**
     * Despite its name, this holds a new PrefsStore per manager and is not one of the callback
     * interfaces declared here.
     */
    public PrefsStore defaultExitCallback = new PrefsStore();
    /**
     * Starts as null. No progress dialog exists until one is assigned.
     */
    public ProgressDialog loadingDialog = null;
    /**
     * Captures only the manager, so the native run has no other input than the manager's own
     * fields.
     */
    public static class InitTask implements Runnable {
        public final GameSdkManager manager;

        static {
            UOrV.classes2Init0(240);
        }

        public InitTask(final GameSdkManager manager) {
            this.manager = manager;
        }

        @Override
        public native void run();
    }

    /**
     * Pairs the manager with one AppConfig that is fixed at construction. Each result to be
     * reported needs its own task instance.
     */
    public static class NotifyResultTask implements Runnable {
        public final GameSdkManager manager;
        public final AppConfig config;

        static {
            UOrV.classes2Init0(74);
        }

        public NotifyResultTask(final GameSdkManager manager, final AppConfig result) {
            this.manager = manager;
            this.config = result;
        }

        @Override
        public native void run();
    }

    public static class CertTask implements Runnable {
        public final GameSdkManager manager;

        static {
            UOrV.classes2Init0(943);
        }

        public CertTask(final GameSdkManager manager) {
            this.manager = manager;
        }

        @Override
        public native void run();
    }

    public static class RetryTask implements Runnable {
        public final GameSdkManager manager;

        static {
            UOrV.classes2Init0(1025);
        }

        public RetryTask(final GameSdkManager manager) {
            this.manager = manager;
        }

        @Override
        public native void run();
    }

    public static class LogoutTask implements Runnable {
        public final GameSdkManager manager;

        static {
            UOrV.classes2Init0(653);
        }

        public LogoutTask(final GameSdkManager manager) {
            this.manager = manager;
        }

        @Override
        public native void run();
    }

    /**
     * Carries an int index alongside the manager. The value is copied at construction, so later
     * changes to selectedIndex do not affect a task that was already built.
     */
    public static class SelectTask implements Runnable {
        public final GameSdkManager manager;
        public final int index;

        static {
            UOrV.classes2Init0(616);
        }

        public SelectTask(final GameSdkManager manager, final int index) {
            this.manager = manager;
            this.index = index;
        }

        @Override
        public native void run();
    }

    /**
     * Binds a single AppConfig to the manager for one run, with the same shape as
     * NotifyResultTask, ResultTask, ConfigTask and StatusTask.
     */
    public static class PayTask implements Runnable {
        public final GameSdkManager manager;
        public final AppConfig config;

        static {
            UOrV.classes2Init0(237);
        }

        public PayTask(final GameSdkManager manager, final AppConfig result) {
            this.manager = manager;
            this.config = result;
        }

        @Override
        public native void run();
    }

    /**
     * The constructor takes the manager but keeps only the dialog. onClick can therefore reach
     * just the dialog and the clicked view through this object.
     */
    public static class DialogButtonListener implements View.OnClickListener {
        public final Dialog dialog;

        static {
            UOrV.classes2Init0(587);
        }

        public DialogButtonListener(final GameSdkManager manager, final Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public native void onClick(final View v);
    }

    /**
     * Has no fields and uses the default constructor, so onClick sees nothing but the clicked
     * View.
     */
    public static class ViewClickListener implements View.OnClickListener {
        static {
            UOrV.classes2Init0(781);
        }

        @Override
        public native void onClick(final View v);
    }

    public static class ManagerTask implements Runnable {
        public final GameSdkManager manager;

        static {
            UOrV.classes2Init0(881);
        }

        public ManagerTask(final GameSdkManager manager) {
            this.manager = manager;
        }

        @Override
        public native void run();
    }

    /**
     * Stores one String with the manager. The text is fixed when the task is built.
     */
    public static class TextTask implements Runnable {
        public final GameSdkManager manager;
        public final String text;

        static {
            UOrV.classes2Init0(23);
        }

        public TextTask(final GameSdkManager manager, final String text) {
            this.manager = manager;
            this.text = text;
        }

        @Override
        public native void run();
    }

    public static class ResultTask implements Runnable {
        public final GameSdkManager manager;
        public final AppConfig config;

        static {
            UOrV.classes2Init0(171);
        }

        public ResultTask(final GameSdkManager manager, final AppConfig result) {
            this.manager = manager;
            this.config = result;
        }

        @Override
        public native void run();
    }

    public static class ConfigTask implements Runnable {
        public final GameSdkManager manager;
        public final AppConfig config;

        static {
            UOrV.classes2Init0(968);
        }

        public ConfigTask(final GameSdkManager manager, final AppConfig result) {
            this.manager = manager;
            this.config = result;
        }

        @Override
        public native void run();
    }

    /**
     * 认证监听接口
     */
    public interface CertificationListener {
    }

    /**
     * 支付回调接口
     */
    public interface PayCallback {
        /**
         * 支付结果回调
         * @param result 支付结果
         */
        void onResult(final AppConfig result);
        /**
         * Delivers a BasePayAgent order, whereas onResult delivers an AppConfig result.
         */
        void onOrder(BasePayAgent order);
    }

    /**
     * 支付结果回调接口
     */
    public interface PayResultCallback {
        /**
         * 支付结果回调
         * @param result 支付结果
         */
        void onResult(final AppConfig result);
    }

    /**
     * 子支付结果回调接口
     */
    public interface PaySubResultCallback {
    }

    /**
     * 关闭回调接口
     */
    public interface CloseCallback {
        /**
         * 关闭回调
         * @param result 关闭结果
         */
        void O0o0oO0(final AppConfig result);
    }

    /**
     * 退出对话框回调接口
     */
    public interface ExitDialogCallback {
        /**
         * 确认退出
         * @param result 退出结果
         */
        void onConfirm(final AppConfig result);

        /**
         * 取消退出
         */
        void onCancel();
    }

    /**
     * Keeps a reference to the manager, unlike DialogButtonListener, so its onClick can act on the
     * manager's state.
     */
    public static class OkClickListener implements View.OnClickListener {
        public final GameSdkManager manager;

        static {
            UOrV.classes2Init0(196);
        }

        public OkClickListener(final GameSdkManager manager) {
            this.manager = manager;
        }

        @Override
        public native void onClick(final View v);
    }

    public static class StatusTask implements Runnable {
        public final GameSdkManager manager;
        public final AppConfig config;

        static {
            UOrV.classes2Init0(895);
        }

        public StatusTask(final GameSdkManager manager, final AppConfig result) {
            this.manager = manager;
            this.config = result;
        }

        @Override
        public native void run();
    }

    static {
        // 初始化本类的本地方法
        UOrV.classes2Init0(91);
        // Both static lists are built in the same initializer that first calls
        // UOrV.classes2Init0(91). That initializer runs when the class initializes, so the lists
        // exist before any instance or static method is used.
        extraKeys = new ArrayList<>();
        blockedNames = new ArrayList<>();
    }

    /**
     * 获取实例
     * @return GameSdkManager实例
     */
    public static native GameSdkManager o0ooO0O();

    /**
     * A static method that takes a LinearLayout and needs no manager instance.
     */
    public static native void o0oo0o0(LinearLayout layout);

    public final native Bitmap O0o0oO0();

    public final native Bitmap O0o0Oo0(final Drawable drawable);

    public native Context oOoOO();

    public native Application getApplication();

    /**
     * Takes an int code. statusCode, payState and loadingCount are the int fields it could relate
     * to, but its body is native.
     */
    public native void OOooooo0(int code);

    public native void OOo0oo0(Runnable callback);

    public native void OO0O0O();

    public native void Ooooo0(int index);

    /**
     * The only method that takes both a TaskConfig and a DeviceInfo.
     */
    public native void o(TaskConfig config, DeviceInfo deviceInfo);

    public final native void O0o0oo();

    public native void setOpenExitGameCallback(Runnable callback);

    public native void setvivoPrivilegeGame(Runnable callback);

    /**
     * The Activity hooks, onCreate, onStart, onResume, onPause, onDestroy, onActivityResult and
     * onNewIntent, each take the Activity as their first argument.
     */
    public native void activityOnCreate(Activity activity);

    public native void activityOnStart(Activity activity);

    public native void oooo0o0(Runnable task);

    public native void setCCertificationListener(CertificationListener listener);

    public native void oOOo0O(int state);

    public native void OOoooO(PayCallback callback);

    public native void ooooOOoo(int count);

    public native void activityOnResume(Activity activity);

    public native void OOoO0o(Context context);

    public native void O0oOOO0(BasePayAgent order);

    /**
     * Takes nine values in a fixed order: six Strings, then two ints, then one String. Callers
     * must keep that order, because the String positions cannot be told apart by type.
     */
    public native void O0O0O0(String orderNo, String productId, int amount, String subject, String body, String extra, int appId, int channelId, String sign);

    public native String O0O0ooO(String key);

    public native void Oo0oo0();

    public native void activityOnDestroy(Activity activity);

    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void addPaySubResultCallback(PaySubResultCallback callback);

    /**
     * Maps an int index to an int. O0(int) and O0OOoooo(int) take the same kind of argument.
     */
    public native int OooO(int index);

    public native void OOO0oo(String key, String value);

    public native int getMarketType();

    public native boolean o0O0Oo0();

    public native void Oooo0O0();

    /**
     * Takes the Application, while applicationAttachBaseContext also takes the base Context. Both
     * are Application-level entry points.
     */
    public native void applicationOnCreate(Application application);

    public native void applicationAttachBaseContext(Application application, Context context);

    public native void OOOoo0(PayResultCallback callback);

    public native boolean O0(int index);

    public native void o0O0oOO();

    public native void oo0OOO0();

    public native int ooOOo0();

    public native void openExitGame();

    public native void OO0o0O(AppConfig result);

    public native void activityOnPause(Activity activity);

    /**
     * Returns a BasePayAgent for an int index, the same element type that pendingOrders holds.
     */
    public native BasePayAgent O0OOoooo(int index);

    public native boolean isCertificationed();

    public native void openCertification(CertificationListener listener);

    public native void Oo0oOO(AppConfig result);

    public native void o0OOO0O0(AppConfig result);

    public native void oO0O0OO(AppConfig result);

    public native boolean isMoreGame();

    public native boolean isExitGame();

    /**
     * Takes a url String and reports its outcome as a boolean.
     */
    public native boolean openMarket(String url);

    public native int getDefaultPayType();

    public native boolean openAppraise();

    public native void ooO0ooOO();

    public native void openMoreGame();

    public final native int O0o0O();

    public native void init(Context context);

    /**
     * This is final, like O0o0oO0, O0o0Oo0, O0o0oo and O0o0O, so subclasses of the manager cannot
     * override it.
     */
    public final native void a(final Context context);

    public final native void OO0oo(final AppConfig result);

    /**
     * Takes one BasePayAgent and returns a boolean.
     */
    public final native boolean O0OO0O0(BasePayAgent order);

    /**
     * Takes a whole List of BasePayAgent orders and returns a single boolean for the list.
     */
    public final native boolean OOo0oO(List<BasePayAgent> orders);

    /**
     * A final native method with no arguments and no return value, so it can act only through the
     * manager's fields.
     */
    public final native void ooOOoO0();
}
