/*
 * A view click handler bound to one interstitial bridge and ad; the native onClick receives the
 * clicked view and has closeOnClick available.
 */
package ad.bridge;

import android.support.util.UOrV;
import android.view.View;

import ooO0.O0Oo.O0o0oO0.ad.AdData;

public class InterstitialClickListener implements View.OnClickListener {
    public final AdData adData;
    public final InterstitialAdBridge bridge;
    /**
     * Fixed per instance, so getting both behaviours for one ad needs two listeners.
     */
    public final boolean closeOnClick;

    static {
        UOrV.classes2Init0(770);
    }

    @Override
    public native void onClick(View view);

    public InterstitialClickListener(InterstitialAdBridge bridge2, AdData adData2, boolean closeOnClick2) {
        this.bridge = bridge2;
        this.adData = adData2;
        this.closeOnClick = closeOnClick2;
    }
}
