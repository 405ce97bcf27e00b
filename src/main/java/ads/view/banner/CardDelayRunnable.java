/*
 * Runnable created for an AdCardView, keeping no reference; run is native.
 */
package ads.view.banner;

import android.support.util.UOrV;

public class CardDelayRunnable implements Runnable {
    public CardDelayRunnable(AdCardView adCardView) {
    }

    static {
        UOrV.classes2Init0(512);
    }

    @Override
    public native void run();
}
