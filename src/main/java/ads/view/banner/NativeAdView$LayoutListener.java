/*
 * Global-layout listener for one NativeAdView; the view tree calls its native onGlobalLayout after
 * layout passes, with the ad view held as a final field.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.ViewTreeObserver;

public class NativeAdView$LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NativeAdView adView;

    static {
        UOrV.classes2Init0(282);
    }


    public NativeAdView$LayoutListener(NativeAdView nativeAdView) {
        this.adView = nativeAdView;
    }

    @Override
    public native void onGlobalLayout();
}
