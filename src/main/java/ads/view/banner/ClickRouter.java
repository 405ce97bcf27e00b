/*
 * Click listener that keeps the BannerAdView passed in and passes each click to a native onClick.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public final class ClickRouter implements View.OnClickListener {
    public final BannerAdView host;

    static {
        UOrV.classes2Init0(504);
    }

    public ClickRouter(BannerAdView host) {
        this.host = host;
    }

    @Override
    public final native void onClick(View v);
}
