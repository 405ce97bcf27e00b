/*
 * Click listener that holds the BannerView it was created for; what a click does is decided in
 * native code.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public class BannerCloseListener implements View.OnClickListener {
    public final BannerView banner;

    public BannerCloseListener(BannerView bannerView) {
        this.banner = bannerView;
    }

    static {
        UOrV.classes2Init0(552);
    }

    @Override
    public native void onClick(View view);
}
