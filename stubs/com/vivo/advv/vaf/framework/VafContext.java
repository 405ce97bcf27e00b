// Stand-in for the template engine (a VirtualView fork, package com.vivo.advv) that the ad SDK ships; only the members the code calls.
package com.vivo.advv.vaf.framework;

import android.content.Context;

import com.vivo.advv.vaf.virtualview.loader.StringLoader;

public class VafContext {
    protected Context mContext;
    protected StringLoader mStringLoader = new StringLoader();
    protected ViewManager mViewManager;
    protected EventManager mEventManager = new EventManager();

    public VafContext(Context context) {
        mContext = context;
        mViewManager = new ViewManager(context);
    }

    /** The Android context the native views are built with. */
    public Context forViewConstruction() {
        return mContext;
    }

    public StringLoader getStringLoader() {
        return mStringLoader;
    }

    public EventManager getEventManager() {
        return mEventManager;
    }

    public ViewManager getViewManager() {
        return mViewManager;
    }
}
