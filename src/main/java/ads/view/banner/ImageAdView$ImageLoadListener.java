/*
 * ImageCache listener acting for one ImageAdView, with one callback for a bitmap loaded from a URL
 * and one for string data. The ad view, a RatioFrameLayout and the target ImageView are fixed at
 * construction, so each load result is tied to the views it was created for.
 */
package ads.view.banner;

import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.widget.ImageView;

import app.sdk.internal.feature.image.ImageCache;
import com.widgets.RatioFrameLayout;

public class ImageAdView$ImageLoadListener implements ImageCache.Listener {
    public final ImageAdView adView;
    public final RatioFrameLayout adLoader;
    public final ImageView imageView;

    static {
        UOrV.classes2Init0(181);
    }


    public ImageAdView$ImageLoadListener(ImageAdView imageAdView, RatioFrameLayout ratioFrameLayout, ImageView imageView) {
        this.adView = imageAdView;
        this.adLoader = ratioFrameLayout;
        this.imageView = imageView;
    }

    @Override
    public native void onBitmapLoaded(String url, Bitmap bitmap);

    @Override
    public native void onStringLoaded(String str, String data);
}
