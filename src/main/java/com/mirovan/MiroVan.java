/*
 * Analytics adapter extending AnalyticsBase, with every override native: two pay overloads, three
 * event overloads, init, onCreate, onResume, onPause, onDestroy and onActivityResult.
 */
package com.mirovan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util.UOrV;

import java.util.HashMap;

import app.sdk.analytics.AnalyticsBase;

public class MiroVan extends AnalyticsBase {
    static {
        UOrV.classes2Init0(272);
    }

    /**
     * Itemized purchase form with item name, quantity, price and currency amount; the overload
     * below takes only amount, price and a payway code.
     */
    @Override
    public native void pay(double amount, String itemName, int itemQty, double price, int currencyAmount);

    @Override
    public native void pay(double amount, double price, int payway);

    @Override
    public native void event(Context context, String eventName);

    @Override
    public native void event(Context context, String eventName, String eventParams);

    /**
     * The event variants differ only in how parameters arrive: none, one string, or a map of
     * string pairs.
     */
    @Override
    public native void event(Context context, String eventName, HashMap<String, String> paramsMap);

    @Override
    public native boolean init(Context context);

    @Override
    public native void onCreate(Activity activity);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void onDestroy(Activity activity);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
