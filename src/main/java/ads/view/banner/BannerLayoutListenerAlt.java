/*
 * Global-layout listener with the same fields and constructor arguments as BannerLayoutListener,
 * fixed edges, alphas and image size plus two mutable size pairs, but with its own static
 * initializer argument and native onGlobalLayout.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.ViewTreeObserver;

public class BannerLayoutListenerAlt implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BannerView banner;
    public int savedWidth;
    public final float startAlpha;
    public final int leftEdge;
    public final int bottomEdge;
    public final int topEdge;
    public final int rightEdge;
    public int savedHeight;
    public final float endAlpha;
    public final int imageWidth;
    public final int imageHeight;
    public int lastWidth;
    public int lastHeight;

    public BannerLayoutListenerAlt(BannerView bannerView, int left, int top, int right, int bottom, float startAlpha, float endAlpha, int imageWidth, int imageHeight) {
        this.banner = bannerView;
        this.leftEdge = left;
        this.topEdge = top;
        this.rightEdge = right;
        this.bottomEdge = bottom;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        // Zeroing savedWidth and savedHeight matches Java's int default, so all four mutable size
        // fields start at zero, just as in BannerLayoutListener.
        this.savedWidth = 0;
        this.savedHeight = 0;
    }

    static {
        UOrV.classes2Init0(690);
    }

    @Override
    public native void onGlobalLayout();
}
