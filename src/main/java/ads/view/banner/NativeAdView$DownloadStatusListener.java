/*
 * Receives NativeAdRequest download callbacks for one NativeAdView: progress, failure with a code
 * and message, completion, and app installation. The ad view and a TextView are fixed at
 * construction and are the only references these native callbacks hold.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.widget.TextView;

import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdRequest;

public class NativeAdView$DownloadStatusListener implements NativeAdRequest.DownloadListener {
    public final NativeAdView adView;
    public final TextView textView;

    static {
        UOrV.classes2Init0(155);
    }


    public NativeAdView$DownloadStatusListener(NativeAdView nativeAdView, TextView textView) {
        this.adView = nativeAdView;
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
