/*
 * AnalyticsBase implementation whose overrides cover init and debug mode, application and Activity
 * hooks, custom events, pages, profile, levels and the bonus, buy, use and pay records, all
 * declared native. Its methods line up by name with AnalyticsSdk's public calls, but some
 * parameter names and orders differ. It also adds two static native helpers: a private pay-type
 * converter and a test-device info lookup.
 */
package com.sdk.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.UOrV;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.sdk.analytics.AnalyticsBase;

public class EventTracker extends AnalyticsBase {

    /**
     * Null, like AnalyticsSdk.TAG.
     */
    public static final String TAG = null;

    /**
     * Private and starts false, so only this class's own methods, all native, can change it.
     */
    private boolean inited = false;

    static {
        UOrV.classes2Init0(127);
    }

    /**
     * Private and static; takes one int and returns an int, reachable only from within this class.
     */
    private static native int convertPayType(int type);

    @Override
    public native boolean init(Context context);

    @Override
    public native void setDebugMode(boolean enabled);

    /**
     * Takes only the Application, unlike AnalyticsSdk.applicationAttachBaseContext, which also
     * receives a base Context.
     */
    @Override
    public native void applicationAttachBaseContext(Application app);

    @Override
    public native void applicationOnCreate(Application app);


    @Override
    public native void setFirstLaunchEvent(Context context, List<String> hashList);

    /**
     * The trailing int is named du; its unit is not shown.
     */
    @Override
    public native void eventValue(Context context, String eventId, HashMap<String, String> kvs, int du);

    @Override
    public native void event(Context context, String eventId);

    @Override
    public native void event(Context context, String eventId, String label);

    @Override
    public native void event(Context context, String eventId, HashMap<String, String> kvs);

    /**
     * Public and static, so callers can get the String array with just a Context, without an
     * instance.
     */
    public static native String[] getTestDeviceInfo(Context context);


    @Override
    public native void onCreate(Activity context);

    @Override
    public native void onResume(Activity context);

    @Override
    public native void onPause(Activity context);


    @Override
    public native void onActivityResult(Activity context, int requestCode, int resultCode, Intent intent);


    @Override
    public native void onDestroy(Activity context);


    @Override
    public native void setOpenGLContext(GL10 gl);


    @Override
    public native void onPageStart(String pageName);


    @Override
    public native void onPageEnd(String pageName);


    @Override
    public native void profileSignIn(String userID);


    /**
     * Takes provider first and userID second, the reverse of AnalyticsSdk.profileSignIn(uid,
     * provider). Both are plain Strings, so the compiler catches no swap. For example, passing uid
     * and provider in that order here makes userID hold the provider.
     */
    @Override
    public native void profileSignIn(String provider, String userID);

    @Override
    public native void profileSignOff();


    @Override
    public native void startLevel(String levelId);

    @Override
    public native void finishLevel(String levelId, String score);


    @Override
    public native void failLevel(String levelId, String reason);


    @Override
    public native void setPlayerLevel(int level);

    /**
     * The second int is named iterm_price here but count in AnalyticsSdk.bonus. Values pass by
     * position, not by name.
     */
    @Override
    public native void bonus(String item, int iterm_price, double amount, int source);

    @Override
    public native void bonus(double amount, int source);

    @Override
    public native void buy(String item, int amount, double price);

    @Override
    public native void use(String item, int amount, double price);


    /**
     * Positions match AnalyticsSdk.pay(cash, source, coin, cashAmount, payType), but the names
     * here are iap, amount and price. A caller should go by position.
     */
    @Override
    public native void pay(double cash, String iap, int amount, double price, int payType);

    /**
     * The third int is named source here but payType in AnalyticsSdk's matching pay overload.
     */
    @Override
    public native void pay(double cash, double coin, int source);
}
