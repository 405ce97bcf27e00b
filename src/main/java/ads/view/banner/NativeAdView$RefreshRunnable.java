/*
 * Runnable bound to one NativeAdView through a final field, so that whenever it is posted or run
 * it works on that view.
 */
package ads.view.banner;

import android.support.util.UOrV;

public class NativeAdView$RefreshRunnable implements Runnable {
    public final NativeAdView adView;

    static {
        UOrV.classes2Init0(157);
    }


    public NativeAdView$RefreshRunnable(NativeAdView nativeAdView) {
        this.adView = nativeAdView;
    }

    @Override
    public native void run();
}
