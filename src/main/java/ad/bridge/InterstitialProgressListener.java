/*
 * Implements the LevelListener callback O0o0oO0 natively for one interstitial bridge; the int goes
 * to native code with no range check on the Java side.
 */
package ad.bridge;

import android.support.util.UOrV;

import app.sdk.handler.base.registry.callback.LevelListener;

public class InterstitialProgressListener implements LevelListener {
    public final InterstitialAdBridge bridge;

    static {
        UOrV.classes2Init0(330);
    }

    @Override
    public native void O0o0oO0(int i);

    public InterstitialProgressListener(InterstitialAdBridge bridge2) {
        this.bridge = bridge2;
    }
}
