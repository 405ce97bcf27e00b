/*
 * Click listener for one DownloadAdView, kept as a final field so that its native onClick acts on
 * the view it was created for.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public class DownloadAdView$AdClickListener implements View.OnClickListener {
    public final DownloadAdView adView;

    static {
        UOrV.classes2Init0(754);
    }


    public DownloadAdView$AdClickListener(DownloadAdView adView) {
        this.adView = adView;
    }

    @Override
    public native void onClick(View view);
}
