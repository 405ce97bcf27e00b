/*
 * ImageCache listener acting for one DownloadAdView, with two callbacks: one for a bitmap loaded
 * for a URL and one for loaded string data. The ad view, a FrameLayout and an ImageView are
 * captured once in final fields, and both native callbacks work only with these references and
 * their arguments.
 */
package ads.view.banner;

import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.sdk.internal.feature.image.ImageCache;

public class DownloadAdView$IconLoadListener implements ImageCache.Listener {
    public final DownloadAdView adView;
    public final FrameLayout layout;
    public final ImageView iconView;

    static {
        UOrV.classes2Init0(392);
    }


    public DownloadAdView$IconLoadListener(DownloadAdView downloadAdView, FrameLayout frameLayout, ImageView imageView) {
        this.adView = downloadAdView;
        this.layout = frameLayout;
        this.iconView = imageView;
    }

    @Override
    public native void onBitmapLoaded(String url, Bitmap bitmap);

    @Override
    public native void onStringLoaded(String str, String data);
}
