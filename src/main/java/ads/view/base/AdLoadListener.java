/*
 * An ImageCache listener that keeps a BaseAdView and an AdViewHost as final fields for its two
 * native callbacks. One callback receives a URL with a Bitmap, and the other receives a URL with a
 * string.
 */
package ads.view.base;

import android.graphics.Bitmap;
import android.support.util.UOrV;

import app.sdk.internal.feature.image.ImageCache;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;

public class AdLoadListener implements ImageCache.Listener {

	public final BaseAdView baseAdView;
	
	public final AdViewHost host;

	static {
		UOrV.classes2Init0(617);
	}
	
	public AdLoadListener(BaseAdView baseAdView, AdViewHost host) {
		this.baseAdView = baseAdView;
		this.host = host;
	}

	@Override
	public native void O0o0Oo0(String url, Bitmap bitmap);

	@Override
	public native void O0o0oO0(String url, String content);
}
