/*
 * ImageCache listener acting for one NativeAdView, with one callback for a bitmap loaded from a
 * URL and one for string data. It keeps the ad view, a RatioFrameLayout and an ImageView in final
 * fields, the same pair of layout type and bitmap that NativeAdView.applyImage accepts.
 */
package ads.view.banner;

import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.widget.ImageView;

import app.sdk.internal.feature.image.ImageCache;
import com.widgets.RatioFrameLayout;

public class NativeAdView$ImageLoadListener implements ImageCache.Listener {
    public final NativeAdView adView;
    public final RatioFrameLayout adLoader;
    public final ImageView iconView;

    static {
        UOrV.classes2Init0(613);
    }


    public NativeAdView$ImageLoadListener(NativeAdView nativeAdView, RatioFrameLayout ratioFrameLayout, ImageView imageView) {
        this.adView = nativeAdView;
        this.adLoader = ratioFrameLayout;
        this.iconView = imageView;
    }

    @Override
    public native void onBitmapLoaded(String url, Bitmap bitmap);

    @Override
    public native void onStringLoaded(String str, String data);
}
