/*
 * Implements the TouchEventListener callback O0o0oO0 natively, holding an InterstitialAdListener
 * rather than a bridge; that listener's public bridge and adData fields are reachable from it.
 */
package ad.bridge;

import android.support.util.UOrV;
import android.view.MotionEvent;

import adview.TouchEventListener;

public class InterstitialMotionListener implements TouchEventListener {
    public final InterstitialAdListener adListener;

    static {
        UOrV.classes2Init0(728);
    }

    @Override
    public native void O0o0oO0(MotionEvent motionEvent);

    public InterstitialMotionListener(InterstitialAdListener listener) {
        this.adListener = listener;
    }
}
