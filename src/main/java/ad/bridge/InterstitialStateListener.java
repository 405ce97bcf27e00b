/*
 * Same shape as InterstitialProgressListener: a native LevelListener callback taking an int and
 * bound to one interstitial bridge; in Java only the static initializer argument differs.
 */
package ad.bridge;

import android.support.util.UOrV;

import app.sdk.handler.base.registry.callback.LevelListener;

public class InterstitialStateListener implements LevelListener {
    public final InterstitialAdBridge bridge;

    static {
        UOrV.classes2Init0(89);
    }

    @Override
    public native void O0o0oO0(int i);

    public InterstitialStateListener(InterstitialAdBridge bridge2) {
        this.bridge = bridge2;
    }
}
