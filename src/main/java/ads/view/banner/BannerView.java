/*
 * Banner ad view built on BaseAdView from a NativeAdViewAdapter, with fields for its image views,
 * content layout, container, ad player frame and title. The constructor only passes both arguments
 * on to BaseAdView. Every other method is native, including the BaseAdView overrides, two helpers
 * that each turn a string (an image URL or a title) into a pair of integers, and one that takes an
 * overlay alpha.
 */
package ads.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ads.view.base.BaseAdView;
import com.widgets.RatioFrameLayout;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;

public class BannerView extends BaseAdView {
    public BannerView(@NonNull Context context, NativeAdViewAdapter nativeAdWrapper) {
        super(context, nativeAdWrapper);
    }

    public ImageView closeButton;
    public ViewGroup container;
    public ImageView backgroundImage;
    public RelativeLayout contentLayout;
    public ImageView iconImage;
    public String title;
    public RatioFrameLayout adPlayer;
    public ImageView cornerImage;
    public ImageView bannerImage;

    static {
        UOrV.classes2Init0(114);
    }

    @Override
    public native void ooOOo0O(Bitmap icon);

    @Override
    public native void onClick();

    @Override
    public native void O0o0oO0();

    public native Pair<Integer, Integer> OOoO0o(String imageUrl);

    public native Pair<Integer, Integer> OooO(String titleText);

    @Override
    public native void o0OOO0O0(View adView);

    @Override
    public native boolean O0Oo();

    public final native void o0O0Oo0();

    @Override
    public native void OOo0oO();

    @Override
    public native String o0oo0o0();

    @Override
    public native boolean O0o0oo();

    public final native void
    O0(float overlayAlpha);
}
