/*
 * Click listener for DownloadAdView whose constructor takes the view but stores nothing, so
 * instances carry no Java fields.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public class DownloadAdView$ClickListener implements View.OnClickListener {
    static {
        UOrV.classes2Init0(404);
    }


    public DownloadAdView$ClickListener(DownloadAdView adView) {
    }

    @Override
    public native void onClick(View view);
}
