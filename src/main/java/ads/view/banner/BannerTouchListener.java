/*
 * Touch listener created for a BannerView but keeping no reference to it; its native onTouch
 * result tells Android whether the event was consumed.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.MotionEvent;
import android.view.View;

public class BannerTouchListener implements View.OnTouchListener {

    public BannerTouchListener(BannerView bannerView) {
    }

    static {
        UOrV.classes2Init0(675);
    }

    @Override
    public native boolean onTouch(View view, MotionEvent motionEvent);
}
