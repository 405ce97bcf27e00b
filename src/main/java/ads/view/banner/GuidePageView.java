/*
 * A NamedAdView subclass holding the widgets of a guide-style ad page: title, introduce, agree,
 * cancel, privacy, permission, skip and next texts, logo and background images, and a button row.
 * Its setup, rendering and lifecycle methods are declared native. Static accessors let the nested
 * helpers read the bound AdData and read or store the cached ad bitmap and logo bitmap on a given
 * instance. Two ImageCache.Listener classes, a LayoutListener and a ShowTask runnable each hold
 * the page they were built for. The permission, privacy and introduce handlers each send the
 * clicked view to the adapter with the matching CardAction.
 */
package ads.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.widgets.RatioFrameLayout;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdRequest;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;
import ads.view.base.NamedAdView;
import app.sdk.internal.feature.image.ImageCache;

public class GuidePageView extends NamedAdView {
    public RatioFrameLayout imageLoader;
    public int pageIndex;
    public int width;
    public int height;
    public int bottomMargin;
    public int paddingLeft;
    /**
     * Written by storeLogoBitmap and read back by logoBitmapOf.
     */
    public Bitmap logoBitmap;
    public TextView titleText;
    public TextView introduceText;
    public TextView agreeText;
    public TextView cancelText;
    public TextView privacyText;
    public TextView permissionText;
    public int offsetX;
    public int offsetY;
    public TextView subtitleText;
    public int paddingTop;
    public ViewGroup contentGroup;
    public TextView skipText;
    public ImageView backgroundImage;
    public TextView nextText;
    public LinearLayout buttonLayout;
    public ImageView logoImage;

    static {
        // Runs once, when the class is first initialised and before any instance exists, passing a
        // fixed number to UOrV.classes2Init0.
        UOrV.classes2Init0(383);
    }

    public GuidePageView(@NonNull Context context, @NonNull NativeAdViewAdapter container) {
        super(context, container);
    }

    /**
     * adDataOf, adDataFrom, adDataFor, currentAdData, peekAdData, readAdData and boundAdData all
     * return the same inherited adData field with no side effect, so any of them can stand in for
     * another.
     */
    public static AdData adDataOf(GuidePageView view) {
        return view.adData;
    }

    /**
     * Stores into the inherited adBitmap field and returns the same bitmap, so a caller can assign
     * and use it in one expression; cachedBitmapOf reads it back.
     */
    public static Bitmap storeCachedBitmap(GuidePageView view, Bitmap bitmap) {
        view.adBitmap = bitmap;
        return bitmap;
    }

    public static AdData adDataFrom(GuidePageView view) {
        return view.adData;
    }

    public static AdData adDataFor(GuidePageView view) {
        return view.adData;
    }

    public static Bitmap cachedBitmapOf(GuidePageView view) {
        return view.adBitmap;
    }

    /**
     * Static getters for view fields, giving helper classes access through a page reference.
     */
    public static ImageView backgroundImageOf(GuidePageView view) {
        return view.backgroundImage;
    }

    public static ImageView logoImageOf(GuidePageView view) {
        return view.logoImage;
    }

    /**
     * Same store-and-return pattern as storeCachedBitmap, but for logoBitmap.
     */
    public static Bitmap storeLogoBitmap(GuidePageView view, Bitmap bitmap) {
        view.logoBitmap = bitmap;
        return bitmap;
    }

    public static AdData currentAdData(GuidePageView view) {
        return view.adData;
    }

    public static AdData peekAdData(GuidePageView view) {
        return view.adData;
    }

    public static AdData readAdData(GuidePageView view) {
        return view.adData;
    }

    public static AdData boundAdData(GuidePageView view) {
        return view.adData;
    }

    public static Bitmap logoBitmapOf(GuidePageView view) {
        return view.logoBitmap;
    }

    /**
     * Declared native, so only the signature is fixed here and the body runs through JNI.
     */
    public final native void initViews();

    @Override
    public native void initAdView();

    @Override
    public native void renderView(View view);

    public final native void showPermission();

    public final native void bindImage(RatioFrameLayout imageLayout, Bitmap bitmap);

    /**
     * adViewAdapter comes from NamedAdView; if it is null this call throws NullPointerException.
     */
    private void onPermissionClick(View view) {
        adViewAdapter.onViewClick(NativeAdRequest.CardAction.PERMISSION, view);
    }

    private void onPrivacyClick(View view) {
        adViewAdapter.onViewClick(NativeAdRequest.CardAction.PRIVACY, view);
    }

    private void onIntroduceClick(View view) {
        adViewAdapter.onViewClick(NativeAdRequest.CardAction.INTRODUCE, view);
    }

    public final native void resetState();

    @Override
    public native void setAdImage(Bitmap bitmap);

    @Override
    public native boolean isAutoLoad();

    @Override
    public native void close();

    @Override
    public native void showAd(AdViewHost adViewHost, String placement);

    @Override
    public native String getAdName();

    /**
     * Public wrappers over the private handlers, one per CardAction, so code outside the class can
     * trigger them.
     */
    public void onPermissionButtonClick(View view) {
        onPermissionClick(view);
    }

    public void onPrivacyButtonClick(View view) {
        onPrivacyClick(view);
    }

    public void onIntroduceButtonClick(View view) {
        onIntroduceClick(view);
    }

    /**
     * Image-cache listener bound to one page; both callbacks are native, one receiving a string
     * value by key and the other a bitmap by URL.
     */
    public static class ImageCallback implements ImageCache.Listener {
        public final GuidePageView pageView;

        static {
            UOrV.classes2Init0(766);
        }

        public ImageCallback(GuidePageView v) {
            pageView = v;
        }

        @Override
        public native void onStringLoaded(String key, String value);

        @Override
        public native void onBitmapLoaded(String url, Bitmap bitmap);
    }

    /**
     * Click listener that keeps the page so its native onClick can act on it.
     */
    public static class ClickListener implements View.OnClickListener {
        public final GuidePageView pageView;

        static {
            UOrV.classes2Init0(497);
        }

        public ClickListener(GuidePageView v) {
            pageView = v;
        }

        @Override
        public native void onClick(View v);
    }

    /**
     * Like ImageCallback, but it also keeps the RatioFrameLayout and ImageView given at
     * construction, so a result can be tied to a specific frame and image.
     */
    public static class ImageCallbackWithLoader implements ImageCache.Listener {
        public final GuidePageView pageView;
        public final RatioFrameLayout frame;
        public final ImageView imageView;

        static {
            UOrV.classes2Init0(746);
        }

        public ImageCallbackWithLoader(GuidePageView v, RatioFrameLayout loader, ImageView img) {
            pageView = v;
            frame = loader;
            imageView = img;
        }

        @Override
        public native void onStringLoaded(String key, String value);

        @Override
        public native void onBitmapLoaded(String url, Bitmap bitmap);
    }

    /**
     * Global-layout listener built with four margins, two scale factors and two maximum
     * dimensions, all final.
     */
    public static class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * lastWidth, lastHeight, lastX and lastY are the only mutable fields; the constructor sets
         * lastX and lastY to 0, while lastWidth and lastHeight start at Java's default of 0.
         */
        public int lastWidth;
        public int lastHeight;
        public final GuidePageView pageView;
        public final int marginLeft;
        public final int marginTop;
        public final int marginRight;
        public final int marginBottom;
        public final float scaleX;
        public final float scaleY;
        public final int maxWidth;
        public final int maxHeight;
        public int lastX;
        public int lastY;

        static {
            UOrV.classes2Init0(836);
        }

        /**
         * Argument order is left, top, right and bottom margins, then x and y scale, then maximum
         * width and height; swapping two ints still compiles.
         */
        public LayoutListener(GuidePageView v, int l, int t, int r, int b, float x, float y, int mw, int mh) {
            pageView = v;
            marginLeft = l;
            marginTop = t;
            marginRight = r;
            marginBottom = b;
            scaleX = x;
            scaleY = y;
            maxWidth = mw;
            maxHeight = mh;
            lastX = 0;
            lastY = 0;
        }

        @Override
        public native void onGlobalLayout();
    }

    /**
     * Takes a page but keeps no reference to it, so its onClick has no page state to use.
     */
    public static class EmptyClickListener implements View.OnClickListener {
        static {
            UOrV.classes2Init0(565);
        }

        public EmptyClickListener(GuidePageView v) {}

        @Override
        public native void onClick(View v);
    }

    /**
     * Runnable holding the page for a deferred native run; while it is queued, it keeps the page
     * reachable.
     */
    public static class ShowTask implements Runnable {
        public final GuidePageView pageView;

        static {
            UOrV.classes2Init0(8);
        }

        public ShowTask(GuidePageView v) {
            pageView = v;
        }

        @Override
        public native void run();
    }
}
