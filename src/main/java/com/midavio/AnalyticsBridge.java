/*
 * Subclasses AnalyticsBase and overrides its hooks with native bodies. These cover application
 * attach and create, activity lifecycle, account and profile sign-in, payments, item purchase, use
 * and bonus, level progress, page views, custom events, OpenGL context, init callback, common and
 * custom parameters, and upload calls. There is no Java logic in the class. Each call goes
 * straight to its native body, and the static initializer runs UOrV.classes2Init0 first.
 */
package com.midavio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.UOrV;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.sdk.analytics.AnalyticsBase;
import app.sdk.handler.base.registry.callback.Executable;

public class AnalyticsBridge extends AnalyticsBase {

    static {
        UOrV.classes2Init0(90);
    }

    /**
     * Static and not an override, so it can be called without an instance.
     */
    public static native void trackEvents(String source, Map<String, Object> test);
    @Override
    public native void applicationAttachBaseContext(Application app);
    @Override
    public native void applicationOnCreate(Application app);
    @Override
    public native boolean init(Context ctx);
    @Override
    public native void onCreate(Activity act);
    @Override
    public native void onResume(Activity act);

    @Override
    public native void onPause(Activity act);

    @Override
    public native void onDestroy(Activity act);

    @Override
    public native void setAccountId(String accountId);

    @Override
    public native void profileSignIn(String userId);

    /**
     * Overload of the one-argument profileSignIn that also takes a provider. The argument count
     * decides which native body runs.
     */
    @Override
    public native void profileSignIn(String provider, String ID);

    @Override
    public native void profileSignOff();

    @Override
    public native void setDebugMode(boolean enableDebug);

    @Override
    public native void pay(double cash, double coin, int source);

    /**
     * A richer pay overload that adds a product id and a product count to the cash, coin and
     * source values.
     */
    @Override
    public native void pay(double cash, String produceId, int produceNum, double coin, int source);

    @Override
    public native void buy(String item, int amount, double price);

    @Override
    public native void use(String item, int amount, double price);

    @Override
    public native void bonus(String item, int amount, double price, int reason);

    /**
     * Coin-only bonus, as opposed to the item, amount and price overload above.
     */
    @Override
    public native void bonus(double coin, int source);

    @Override
    public native void startLevel(String level);

    @Override
    public native void finishLevel(String lv, String desc);

    @Override
    public native void failLevel(String lv, String desc);

    @Override
    public native void setPlayerLevel(int level);

    @Override
    public native void onActivityResult(Activity act, int requestCode, int resultCode, Intent data);

    @Override
    public native void onPageStart(String pageName);

    @Override
    public native void onPageEnd(String pageName);

    @Override
    public native void event(Context ctx, String eventId);

    @Override
    public native void event(Context ctx, String eventId, String label);

    /**
     * The three event overloads differ only in their extra data: none, one label, or a map of
     * string pairs.
     */
    @Override
    public native void event(Context ctx, String eventId, HashMap<String, String> map);


    /**
     * Like the map form of event, plus an int value.
     */
    @Override
    public native void eventValue(Context ctx, String eventId, HashMap<String, String> data, int value);

    /**
     * GL10 is the OpenGL ES 1.0 interface from the javax.microedition.khronos package.
     */
    @Override
    public native void setOpenGLContext(GL10 gl);

    /**
     * Takes an Executable from the SDK's callback registry package.
     */
    @Override
    public native void setDNAnalyticsInitCallBack(Executable executable);

    @Override
    public native void trackCommonParameter(Map<String, Object> test);

    @Override
    public native void trackCustomParameter(String test);

    /**
     * This and crashUpload share one signature: a string and a map of objects.
     */
    @Override
    public native void realTimeUpload(String test, HashMap<String, Object> test2);
    @Override
    public native void crashUpload(String test, HashMap<String, Object> test2);
}
