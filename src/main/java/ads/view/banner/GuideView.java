/*
 * A NamedAdView subclass for a guide ad built from a root LinearLayout, an image frame, a content
 * group, a title and a countdown timer. Its setup, layout, rendering and lifecycle methods are
 * declared native. Static getters expose the title view and the bound AdData to the nested
 * helpers. CountdownTimer sends ticks and completion to native handlers, ImageLoadListener keeps
 * the target ImageView for an image-cache result, and of the two click listeners only
 * ClickListener keeps the guide.
 */
package ads.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.util.UOrV;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stepanim.StepAnimationLayout;
import com.widgets.RatioFrameLayout;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;
import ads.view.base.NamedAdView;
import app.sdk.internal.feature.image.ImageCache;

public class GuideView extends NamedAdView {
    public LinearLayout rootLayout;
    /**
     * A CountDownTimer keeps delivering onTick until it finishes or cancel() is called.
     */
    public CountDownTimer countDownTimer;
    public RatioFrameLayout imageLoader;
    public ViewGroup contentGroup;
    public TextView titleView;

    static {
        UOrV.classes2Init0(124);
    }

    public GuideView(Context context, NativeAdViewAdapter container) {
        super(context, container);
    }

    public static TextView titleViewOf(GuideView view) {
        return view.titleView;
    }

    /**
     * Returns the inherited adData field unchanged.
     */
    public static AdData adDataOf(GuideView view) {
        return view.adData;
    }

    @Override
    public native void initAdView();
    @Override
    public native void renderView(View view);
    @Override
    public native void setAdImage(Bitmap image);
    public final native void layoutViews();
    @Override
    public native boolean isAutoLoad();
    @Override
    public native void close();
    @Override
    public native void showAd(AdViewHost host, String placement);
    @Override
    public native String getAdName();
    public final native void bindImage(RatioFrameLayout loader, Bitmap img);
    public final native void setStepLayout(StepAnimationLayout layout);

    /**
     * Keeps the guide so its native onClick can act on it.
     */
    public static class ClickListener implements View.OnClickListener {
        public final GuideView guide;

        static {
            UOrV.classes2Init0(248);
        }

        public ClickListener(GuideView g) {
            guide = g;
        }

        @Override
        public native void onClick(View v);
    }

    /**
     * Drops its GuideView argument, so its onClick has no guide reference.
     */
    public static class EmptyClickListener implements View.OnClickListener {
        static {
            UOrV.classes2Init0(219);
        }

        public EmptyClickListener(GuideView g) {}

        @Override
        public native void onClick(View v);
    }

    public static class CountdownTimer extends CountDownTimer {
        public final GuideView guide;

        static {
            UOrV.classes2Init0(5);
        }

        /**
         * With millisInFuture 5000 and countDownInterval 1000, Android's CountDownTimer calls
         * onTick about once a second with the remaining time and then calls onFinish once; nothing
         * runs until start() is called.
         */
        public CountdownTimer(GuideView g, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            guide = g;
        }

        @Override
        public native void onTick(long millisUntilFinished);

        @Override
        public native void onFinish();
    }

    /**
     * Pairs the guide with the ImageView given at construction; both callbacks are native.
     */
    public static class ImageLoadListener implements ImageCache.Listener {
        public final GuideView guide;
        public final ImageView imageView;

        static {
            UOrV.classes2Init0(924);
        }

        public ImageLoadListener(GuideView g, ImageView imgView) {
            guide = g;
            imageView = imgView;
        }

        @Override
        public native void onStringLoaded(String url, String data);

        @Override
        public native void onBitmapLoaded(String url, Bitmap bitmap);
    }
}
