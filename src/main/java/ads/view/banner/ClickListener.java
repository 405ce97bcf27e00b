/*
 * A click listener bound to one BannerAdView, whose onClick is native. Its static initializer
 * calls UOrV.classes2Init0 with 799.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public class ClickListener implements View.OnClickListener {

	public final BannerAdView bannerView;

	static {
		UOrV.classes2Init0(799);
	}

	public ClickListener(BannerAdView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
	public native void onClick(View view);
}
