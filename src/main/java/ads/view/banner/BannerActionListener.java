/*
 * Click listener that keeps the BannerView it was created for and handles each click in native
 * code.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public class BannerActionListener
implements View.OnClickListener {
    public final BannerView banner;

    public BannerActionListener(BannerView bannerView) {
        this.banner = bannerView;
    }

    static {
        UOrV.classes2Init0(254);
    }

    @Override
    public native void onClick(View view);
}
