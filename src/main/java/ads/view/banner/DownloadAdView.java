/*
 * Ad view for download-style ads, extending NamedAdView with title binding, closing, and showing
 * through an AdViewHost with a token. Its view and bitmap fields are public, and each
 * DownloadAdView$ listener class keeps a reference to an instance. Setup, rendering, image setting
 * and icon application all run in native methods.
 */
package ads.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;
import ads.view.base.NamedAdView;
import com.widgets.RatioFrameLayout;

public class DownloadAdView extends NamedAdView {
    /**
     * Static and not final: one value shared by every DownloadAdView, starting at 100, and any
     * change made through one instance is seen by all.
     */
    public static int progressMax = 100;
    public TextView titleText;
    public ViewGroup container;
    public LinearLayout actionLayout;
    public Bitmap adBitmap;
    public RatioFrameLayout adLoader;
    public RelativeLayout iconLayout;


    static {
        UOrV.classes2Init0(188);
        // The decoded result is discarded, so this call matters only for what decodeString does
        // when run; it happens once per class load, after classes2Init0.
        StringDecoder.decodeString(new byte[]{}, 156);
    }

    public DownloadAdView(@NonNull Context context, NativeAdViewAdapter nativeAdAdapter) {
        super(context, nativeAdAdapter);
    }

    @Override
    public native void initAdView();

    @Override
    public native void renderView(View view);

    @Override
    public native void setAdImage(Bitmap bitmap);

    @Override
    public native String getAdName();

    @Override
    public native boolean isAutoLoad();

    @Override
    public native void bindTitle(TextView textView);

    @Override
    public native void close();

    @Override
    public native void showAd(AdViewHost adViewHost, String token);

    public final native void applyIcon(FrameLayout iconView, Bitmap bitmap);
}
