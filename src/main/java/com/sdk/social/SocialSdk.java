/*
 * Abstract base for a social-login provider. Subclasses implement state queries, login and logout,
 * user info, sharing and requests to other people. The class itself declares native methods for a
 * login overload with a call type, dialog sharing, invites, customer chat, mini-program launch,
 * text display and forwarding of Activity lifecycle events. Those native methods are not final, so
 * a subclass may override them. None of the Java shown holds state.
 */
package com.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.UOrV;

import java.util.HashMap;

import service.ResultCallback;
import service.NativeHelper;

public abstract class SocialSdk {

    static {
        UOrV.classes2Init0(367);
    }

    public abstract int getType();

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract boolean isInited();

    /**
     * getUserInfo and getLoginResult both return a NativeHelper, but each subclass decides what
     * fills it.
     */
    public abstract NativeHelper getUserInfo();

    public abstract boolean isLogined();

    public abstract void logout();

    public abstract void updateUserInfo(ResultCallback ca);

    /**
     * Adds an int count argument to the one-argument updateUserInfo; the subclass defines its
     * meaning.
     */
    public abstract void updateUserInfo(ResultCallback ca, int count);

    public abstract boolean isSupport();

    public abstract NativeHelper getLoginResult();

    public abstract void share(final HashMap<String, String> paramsMap, final ResultCallback callback);

    public abstract void askPeopleForSomething(int type, String[] names, String txt, String linkIcon, ResultCallback callback);

    public abstract void login(ResultCallback ca);


    /**
     * Overloads the abstract login(ResultCallback) with a leading int. Java picks the overload by
     * argument list, so login(cb) never reaches this method.
     */
    public native void login(int callType, ResultCallback ca);

    public native void shareWithDialog(HashMap<String, String> paramsMap, ResultCallback callback);

    public native HashMap<String, String> getBaseInfo();

    public native void setUserInfo(HashMap<String, String> map);

    public native void invite(HashMap<String, String> map);

    /**
     * Adds a ResultCallback to the map-only invite.
     */
    public native void invite(HashMap<String, String> map, ResultCallback callback);

    /**
     * Returns a boxed Boolean; unboxing it into a boolean throws NullPointerException if the
     * native side returns null.
     */
    public native Boolean inviteEnable();

    public native void openWxCustomer(String accountId, String url, ResultCallback callback);

    /**
     * Takes a Runnable named after alongside the Context; when it runs is decided natively.
     */
    public native void init(Context context, Runnable after);

    public native String getAppid();

    public native void launchMiniProgram(String usrName, String path);

    public native void openApplication();

    public native void showText(String text);

    /**
     * From here on, every lifecycle hook takes the Activity as an explicit argument instead of
     * relying on stored state.
     */
    public native void onConfigurationChanged(Activity activity, Configuration newConfig);

    public native void onSaveInstanceState(Activity activity, Bundle outState);

    public native void onCreate(Activity activity);

    public native void onStart(Activity activity);

    public native void onResume(Activity activity);

    public native void onStop(Activity activity);

    public native void onRestart(Activity activity);

    public native void onDestroy(Activity activity);

    public native void onPause(Activity activity);

    public native void onNewIntent(Activity activity, Intent intent);
}
