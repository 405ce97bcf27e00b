/*
 * Click listener holding the NativeAdView it was created for in a final field, for its native
 * onClick to act on.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public class NativeAdView$AdClickListener implements View.OnClickListener {
    public final NativeAdView adView;

    static {
        UOrV.classes2Init0(457);
    }


    public NativeAdView$AdClickListener(NativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public native void onClick(View view);
}
