/*
 * Ties one interstitial ad to the vivo SDK's interstitial callbacks; each callback is native and
 * uses the bridge and ad data fixed in the constructor. InterstitialMotionListener reaches both
 * through its reference to an instance of this class.
 */
package ad.bridge;

import android.support.util.UOrV;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import ooO0.O0Oo.O0o0oO0.ad.AdData;

//插屏广告相应广告事件监听
public class InterstitialAdListener implements UnifiedVivoInterstitialAdListener {
    public final AdData adData;
    public final InterstitialAdBridge bridge;

    static {
        UOrV.classes2Init0(609);
    }

    @Override
    public native void onAdClick();

    @Override
    public native void onAdClose();

    @Override
    public native void onAdFailed(VivoAdError adError);

    @Override
    public native void onAdReady();

    @Override
    public native void onAdShow();

    /**
     * The fields are final and public, so the bound bridge and ad can be read but never replaced.
     */
    public InterstitialAdListener(InterstitialAdBridge bridge2, AdData adData2) {
        this.bridge = bridge2;
        this.adData = adData2;
    }
}
