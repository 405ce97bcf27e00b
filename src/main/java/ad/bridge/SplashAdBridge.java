/*
 * Manages vivo splash ads. Public native methods load and open ads, pause and resume, and clear
 * timed-out ads, while the private native fetch, close and open steps are reachable from other
 * classes only through the static access$ methods. SplashFetchTask and SplashAdListener each hold
 * a bridge together with an ad ID, ad data and host, which are the values those access methods
 * take apart from the Activity.
 */
package ad.bridge;

import android.app.Activity;
import android.support.util.UOrV;
import android.util.SparseArray;
import android.view.View;

import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;

//开屏广告
public class SplashAdBridge {
    private static final String TAG = null;
    /**
     * Starts true; no Java code in this class reads or writes it afterwards.
     */
    private boolean isFirstTime = true;
    /**
     * Views keyed by int; access$200 hands out this live array, not a copy.
     */
    private SparseArray<View> mAdViewArray = new SparseArray();
    /**
     * Written from outside only through access$402, which returns the view it stored; passing null
     * clears it.
     */
    private View mAdView;
    private UnifiedVivoSplashAd vivoSplashAd;

    static {
        UOrV.classes2Init0(1020);
    }

    /**
     * The only path in this class that takes an Activity, which fetchSplashAD receives alongside
     * the ID, data and host.
     */
    public static void access$000(SplashAdBridge bridge, Activity activity, String adID, AdData adData, AdViewHost host) {
        bridge.fetchSplashAD(activity, adID, adData, host);
    }

    public static void access$100(SplashAdBridge bridge, String adID, AdData adData) {
        bridge.closeAd(adID, adData);
    }

    public static SparseArray access$200(SplashAdBridge bridge) {
        return bridge.mAdViewArray;
    }

    /**
     * Passes a ready View to the private openAd together with the ad data and host.
     */
    public static void access$300(SplashAdBridge bridge, View adView, AdData adData, AdViewHost host) {
        bridge.openAd(adView, adData, host);
    }

    public static View access$402(SplashAdBridge bridge, View mAdView) {
        bridge.mAdView = mAdView;
        return mAdView;
    }

    public native void loadSplash(String adID, AdData adData, AdViewHost host);

    public native void openSplash(AdData adData, AdViewHost host);

    /**
     * onResume and onPause take no ad argument, unlike the other public methods.
     */
    public native void onResume();

    public native void onPause();

    private native void fetchSplashAD(Activity activity, String adID, AdData adData, AdViewHost host);

    private native void closeAd(String adID, AdData adData);

    private native void openAd(View adView, AdData adData, AdViewHost host);

    public native void clearTimeOutAd(AdData adData);
}
