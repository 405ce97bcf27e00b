/*
 * An abstract layer between AdContainerView and concrete views such as BannerAdView. It implements
 * several container hooks natively and adds native helpers. These helpers load an image by URL
 * through an ImageCache.Listener, build an ImageView from a bitmap, fill a LinearLayout and a
 * title TextView, and derive an int from AdData. Its constructor chain first runs the container
 * constructor, then checks O0Oo.
 */
package ads.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.internal.feature.image.ImageCache;
import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;
import sdk.ads.core.view.AdCallbacks;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;

public abstract class BaseAdView extends AdContainerView {

	static {
		UOrV.classes2Init0(655);
	}

	public native void OOO0oo(String url, ImageCache.Listener imageViewListener);

	@Override
	public native void OOOoo0(AdCallbacks adCallbacks);

	public BaseAdView(@NonNull Context context, NativeAdViewAdapter parentView) {
		this(context, null, parentView);
	}

	public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdViewAdapter parentView) {
		this(context, attrs, 0, parentView);
	}

	public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAdViewAdapter parentView) {
		super(context, attrs, defStyleAttr, parentView);
		// O0Oo is abstract here, so this calls the subclass version while the subclass is still
		// under construction. When it returns true, O0o0O receives a null host, possibly after
		// OOo0oO has already run in the superclass constructor.
		if (O0Oo()) {
			O0o0O(null);
		}
	}

	@Override
	public native void O0o0O(AdViewHost adInfo);

	@Override
	public native void OO0oo(AdViewHost adInfo, String adUrl);

	@Override
	public native void oOOO0o(AdViewHost adInfo);

	public native ImageView O0o0OOOO(Context context, Bitmap bitmap);

	public native void OO0Oo(LinearLayout linearLayout);

	public native void o0oO0o(TextView adTitle);

	public native int Oo0oo0(AdData adData);

	public native String ooOOoO0();
}
