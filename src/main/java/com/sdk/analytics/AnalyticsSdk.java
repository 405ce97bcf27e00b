/*
 * Provides the analytics entry point: lifecycle hooks, page and profile calls, level, economy and
 * payment records, uploads and account setters, every one declared native, so their logic is not
 * in Java. The only Java-visible state is kept per instance. It consists of a list of pending
 * event entries handed to doInit, a list of AnalyticsBase listeners, a level starting at -1, a
 * started flag and a worker thread. The worker is built here but never started by the code shown.
 */
package com.sdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.UOrV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.sdk.analytics.AnalyticsBase;
import ooO0.O0Oo.O0o0Oo0.O0o0oO0.core.ComponentLocator;
import app.sdk.handler.base.registry.callback.Executable;

public class AnalyticsSdk extends ComponentLocator {
    public static final String TAG = null;
    /**
     * Each entry pairs a String with a String-to-String map, the same shapes track receives. The
     * list is final and passed by reference to doInit.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEvents = new ArrayList<>();
    /**
     * Assigned in the second instance initializer, after the worker thread is built; final, so the
     * list object never changes, only its contents.
     */
    private final List<AnalyticsBase> listeners;
    /**
     * Starts at -1 rather than Java's default 0, set in the second instance initializer.
     */
    private int level;
    private boolean started;
    private Thread worker;


    {
        // An anonymous Thread subclass whose run is native. Constructing a Thread does not start
        // it, and no shown code calls start.
        worker = new Thread() {
            static {
                // The anonymous class has its own static initializer, which runs once, when the
                // first AnalyticsSdk instance builds this thread.
                UOrV.classes2Init0(814);
            }

            @Override
            public native void run();
        };
    }

    static {
        // Runs once when AnalyticsSdk is first initialized, so it precedes every native call on
        // this class.
        UOrV.classes2Init0(967);
    }

    /**
     * Receives the pendingEvents list object itself, so native code sees and can change the same
     * list the instance holds.
     */
    private native void doInit(Application application, ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEvents);

    {
        // Java runs field and instance initializers in textual order, so pendingEvents and worker
        // already exist when these three fields are set.
        listeners = new ArrayList<>();
        level = -1;
        started = false;
    }


    /**
     * Static and native, so how and when an instance is created or reused is not visible in Java.
     */
    public static native AnalyticsSdk getInstance();


    private native void connectKey(String deviceId, Context context);

    public native void init(Context context);

    private native void setupContext(Context context);

    public native void applicationAttachBaseContext(Application app, Context base);

    public native void applicationOnCreate(Application app);


    public native void activityOnCreate(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnPause(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void setOpenGLContext(GL10 gl);

    public native void track(String event, HashMap<String, String> value);

    /**
     * Differs from track by also taking a Context.
     */
    public native void limitedEvent(Context context, String event, HashMap<String, String> value);

    public native void onPageStart(String page);

    public native void onPageEnd(String page);

    public native void profileSignIn(String uid);

    /**
     * Java picks this overload or the one-argument version by argument count.
     */
    public native void profileSignIn(String uid, String provider);

    public native void profileSignOff();

    public native void startLevel(String level);

    public native void finishLevel(String level,String result);

    public native void failLevel(String level,String result);

    public native void setPlayerLevel(int level);

    public native void bonus(String item, int count, double bcurrency, int source);

    public native void bonus(double bcurrency, int source);

    public native void buy(String item, int count, double price);

    public native void use(String item, int count, double price);

    public native void pay(double cash, String source, int coin, double cashAmount, int payType);

    public native void pay(double cash, double coin, int payType);

    public native void crashUpload(String cmdName, HashMap<String, Object> params);

    public native void realTimeUpload(String cmdName, HashMap<String, Object> params);

    public native void setFirstLaunchEvent(Context context, List<String> event);

    public native void eventValue(Context context, String eventId, HashMap<String, String> kvs, int du);

    public native void event(Context context, String eventId, String cha);

    public native void event(Context context, String eventID,HashMap<String,String> map);

    public native void event(Context context, String eventId);

    public native void trackCommonParameter(Map<String, Object> parameter);

    public native void trackCustomParameter(String groupName);

    public native void sdkExtendParameters(String sdkName, HashMap<String, String> parameter);

    public native void setAccountId(String accountId);

    /**
     * Registers an Executable callback with the native layer.
     */
    public native void setDNAnalyticsInitCallBack(Executable executable);

}
