/*
 * Once registered with an Application, it is told of every Activity's create, start, resume,
 * pause, stop, save-state and destroy events. It holds the AdManager whose onPause, onResume and
 * onDestroy pass-throughs match three of these events.
 */
package ad.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.UOrV;

public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    static {
        UOrV.classes2Init0(323);
    }

    @Override
    public native void onActivityCreated(Activity activity, Bundle savedInstanceState);
    @Override
    public native void onActivityStarted(Activity activity);
    @Override
    public native void onActivityResumed(Activity activity);
    @Override
    public native void onActivityPaused(Activity activity);
    @Override
    public native void onActivityStopped(Activity activity);
    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle outState);
    @Override
    public native void onActivityDestroyed(Activity activity);

    /**
     * Final and set once in the constructor; because the callbacks fire for every Activity of the
     * application, this one manager sees them all.
     */
    public final AdManager adManager;

    public LifecycleCallbacks(AdManager adManager) {
        this.adManager = adManager;
    }
}
