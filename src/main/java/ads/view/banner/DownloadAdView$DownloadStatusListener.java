/*
 * Receives NativeAdRequest download callbacks for one DownloadAdView: progress, failure with a
 * code and message, completion, and app installation. The ad view and a TextView are fixed at
 * construction, and each native callback can reach only these two.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.widget.TextView;

import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdRequest;

public class DownloadAdView$DownloadStatusListener implements NativeAdRequest.DownloadListener {
    public final DownloadAdView adView;
    public final TextView textView;

    static {
        UOrV.classes2Init0(405);
    }


    public DownloadAdView$DownloadStatusListener(DownloadAdView adView, TextView textView) {
        this.adView = adView;
        this.textView = textView;
    }

    @Override
    public native void downloadActive(int progress);

    @Override
    public native void downloadFailed(int i, String message);

    @Override
    public native void downloadFinished();

    @Override
    public native void appInstalled();
}
