/*
 * Global-layout listener for a BannerView that stores four edge values, a start and end alpha and
 * an image width and height, all fixed at construction. Two mutable width/height pairs sit
 * alongside them for the native onGlobalLayout to use across layout passes; lastWidth and
 * lastHeight are set to zero here, and savedWidth and savedHeight keep Java's default of zero.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.ViewTreeObserver;

public class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int leftEdge;
    public int savedWidth;
    public final float startAlpha;
    public final float endAlpha;

    public int lastWidth;
    public final int rightEdge;
    public int savedHeight;
    public final int topEdge;
    public final int imageHeight;
    public int lastHeight;
    public final BannerView banner;
    public final int bottomEdge;
    public final int imageWidth;

    public BannerLayoutListener(BannerView bannerView, int left, int top, int right, int bottom, float startAlpha, float endAlpha, int imageWidth, int imageHeight) {
        this.banner = bannerView;
        this.leftEdge = left;
        this.topEdge = top;
        this.rightEdge = right;
        this.bottomEdge = bottom;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.lastWidth = 0;
        this.lastHeight = 0;
    }

    static {
        UOrV.classes2Init0(12);
    }

    @Override
    public native void onGlobalLayout();
}
