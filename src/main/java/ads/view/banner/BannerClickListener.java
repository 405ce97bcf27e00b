/*
 * Click listener created for a BannerView but keeping no reference to it; its onClick runs
 * natively.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public class BannerClickListener
implements View.OnClickListener {
    public BannerClickListener(BannerView bannerView) {
    }

    static {
        UOrV.classes2Init0(727);
    }

    @Override
    public native void onClick(View view);
}
