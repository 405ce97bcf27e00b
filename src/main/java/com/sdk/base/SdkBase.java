/*
 * Base class for SDK wrappers. Subclasses supply the pay type and the two application hooks.
 * isInited and onInitFinish are final native methods that subclasses cannot override.
 */
package com.sdk.base;

import android.app.Application;
import android.content.Context;
import android.support.util.UOrV;

public abstract class SdkBase {

    /**
     * Public and starts false; any code can write it directly, bypassing onInitFinish.
     */
    public boolean mIsInited = false;

    static {
        UOrV.classes2Init0(336);
    }

    abstract public int getPayType();

    abstract public void attachBaseContext(Application app, Context base);

    abstract public void onCreate(Application app);

    public native final boolean isInited();

    public native final void onInitFinish();
}
