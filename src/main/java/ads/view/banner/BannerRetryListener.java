/*
 * Click listener that keeps the BannerView it was created for and handles each click natively.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public class BannerRetryListener implements View.OnClickListener {
    public final BannerView banner;

    public BannerRetryListener(BannerView bannerView) {
        this.banner = bannerView;
    }

    static {
        UOrV.classes2Init0(357);
    }

    @Override
    public native void onClick(View view);
}
