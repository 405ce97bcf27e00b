/*
 * Receives the vivo SDK's video callbacks (cached, start, play, pause, completion, error) for one
 * interstitial ad; each is native and reaches the shared bridge state through the bridge reference
 * stored beside the ad data.
 */
package ad.bridge;

import android.support.util.UOrV;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import ooO0.O0Oo.O0o0oO0.ad.AdData;

public class InterstitialMediaListener implements MediaListener {
    public final InterstitialAdBridge bridge;
    public final AdData adData;

    static {
        UOrV.classes2Init0(346);
    }

    @Override
    public native void onVideoCached();

    @Override
    public native void onVideoCompletion();

    @Override
    public native void onVideoError(VivoAdError adError);

    @Override
    public native void onVideoPause();

    @Override
    public native void onVideoPlay();

    @Override
    public native void onVideoStart();

    /**
     * Like the other interstitial listeners, it takes the bridge first and the ad data second and
     * stores both as final fields.
     */
    public InterstitialMediaListener(InterstitialAdBridge bridge2, AdData adData2) {
        this.bridge = bridge2;
        this.adData = adData2;
    }
}
