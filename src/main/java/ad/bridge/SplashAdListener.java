/*
 * Receives the vivo SDK's splash callbacks (click, failure, ready, show, skip, time-over) for one
 * load; each is native and has the bridge, ad ID, ad data and host fixed at construction. Only
 * onAdReady delivers a View, which is the type that SplashAdBridge.access$300 passes to openAd and
 * access$402 stores.
 */
package ad.bridge;

import android.support.util.UOrV;
import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;

public class SplashAdListener implements UnifiedVivoSplashAdListener {
    public final String adId;
    public final AdData adData;
    public final SplashAdBridge bridge;
    public final AdViewHost host;

    static {
        UOrV.classes2Init0(944);
    }

    @Override
    public native void onAdClick();

    @Override
    public native void onAdFailed(VivoAdError adError);

    @Override
    public native void onAdReady(View view);

    @Override
    public native void onAdShow();

    @Override
    public native void onAdSkip();

    @Override
    public native void onAdTimeOver();

    /**
     * Takes the ad data before the ad ID, unlike SplashFetchTask; because the two types differ, a
     * swapped call fails to compile.
     */
    public SplashAdListener(SplashAdBridge bridge2, AdData adData2, String adId2, AdViewHost host2) {
        this.bridge = bridge2;
        this.adData = adData2;
        this.adId = adId2;
        this.host = host2;
    }
}
