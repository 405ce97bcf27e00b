/*
 * Click listener for NativeAdView whose constructor ignores the view it is given, so instances
 * carry no Java fields.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public class NativeAdView$ClickListener implements View.OnClickListener {
    static {
        UOrV.classes2Init0(982);
    }


    public NativeAdView$ClickListener(NativeAdView adView) {
    }

    @Override
    public native void onClick(View view);
}
