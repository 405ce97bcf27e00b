/*
 * Native-style ad view on NamedAdView with public text, icon, body and ratio-frame fields plus a
 * bitmap and two int counters. Beyond the NamedAdView overrides, it adds image application, layout
 * preparation, text decoding and text styling, and it can be shown through an AdViewHost with a
 * token; all of this runs in native methods.
 */
package ads.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;
import ads.view.base.NamedAdView;
import com.widgets.RatioFrameLayout;

public class NativeAdView extends NamedAdView {
    public RatioFrameLayout adLoader;
    public TextView nameView;
    public TextView titleView;

    public TextView descriptionView;
    public View clickTarget;
    public Bitmap bitmap;
    public ImageView iconView;
    public LinearLayout bodyLayout;

    /**
     * Public int, 0 when the view is constructed, since the constructor does not set it.
     */
    public int lastState;
    /**
     * Also starts at 0 and is public, so any holder of the view can read or change it.
     */
    public int retryCount;

    static {
        UOrV.classes2Init0(941);
    }

    /**
     * Both parameters are marked NonNull, which is only a hint to tools and is not checked at
     * runtime.
     */
    public NativeAdView(@NonNull Context context, @NonNull NativeAdViewAdapter nativeAdAdapter) {
        super(context, nativeAdAdapter);
    }

    @Override
    public native boolean isAutoLoad();

    @Override
    public native void initAdView();

    @Override
    public native void renderView(View view);

    @Override
    public native void setAdImage(Bitmap bitmap);

    @Override
    public native String getAdName();

    @Override
    public native void close();

    @Override
    public native void showAd(AdViewHost adViewHost, String token);

    public final native void applyImage(RatioFrameLayout ratioFrameLayout, Bitmap bitmap);

    public final native void prepareLayout();

    public final native String decodeText(String str);

    public final native void styleText(TextView textView);
}
