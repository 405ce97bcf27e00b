/*
 * Concrete SdkBase adding a final native initSdk. The pay type and both application hooks are
 * native overrides, and no Java fields are added.
 */
package com.sdk.platform;

import android.app.Application;
import android.content.Context;
import android.support.util.UOrV;

import com.sdk.base.SdkBase;

public class PlatformSdk extends SdkBase {

    static {
        UOrV.classes2Init0(833);
    }

    public final native void initSdk();

    @Override
    public native int getPayType();


    @Override
    public native void attachBaseContext(Application app, Context base);

    @Override
    public native void onCreate(Application app);

}
