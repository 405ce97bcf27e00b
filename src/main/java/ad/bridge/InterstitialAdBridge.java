/*
 * Holds interstitial ad state: an array of vivo interstitial ads, a show-allowed flag, a closed
 * flag and the last stored touch coordinates. Load, show, tracking and teardown logic all sits in
 * native methods. Each public static method is a thin forward that either reads or writes one
 * field or passes its arguments unchanged to one native method. The interstitial listeners keep a
 * bridge reference, which gives them these forwards.
 */
package ad.bridge;

import android.support.util.UOrV;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;

public class InterstitialAdBridge {
    /**
     * Public and also returned by getAdArray; both paths reach the same live array.
     */
    public SparseArray<UnifiedVivoInterstitialAd> adArray = new SparseArray();
    /**
     * canShow starts true and closed starts false; no Java code in this class writes canShow.
     */
    public boolean canShow = true;
    public boolean closed = false;
    /**
     * Both coordinates start at 0.0f, so readers see the origin until setTouchX or setTouchY is
     * called; no range check is applied.
     */
    public float touchX = 0.0f;
    public float touchY = 0.0f;

    static {
        UOrV.classes2Init0(755);
    }

    /**
     * Returns the value it stored; setClosed(b, true) returns true and leaves b.closed true.
     */
    public static boolean setClosed(InterstitialAdBridge bridge, boolean closed) {
        bridge.closed = closed;
        return closed;
    }

    public static void dismissAd(InterstitialAdBridge bridge) {
        bridge.Oo0oo0();
    }

    public static float getTouchY(InterstitialAdBridge bridge) {
        return bridge.touchY;
    }

    public static void releaseAd(InterstitialAdBridge bridge, AdData adData) {
        bridge.OOoO0o(adData);
    }

    /**
     * Returns whatever String native OO0Oo produces, with the three arguments passed in the same
     * order.
     */
    public static String buildEventString(InterstitialAdBridge bridge, UnifiedVivoInterstitialAd vivoAd, boolean showVideoOrImage,
            AdData adData) {
        return bridge.OO0Oo(vivoAd, showVideoOrImage, adData);
    }

    public static SparseArray getAdArray(InterstitialAdBridge bridge) {
        return bridge.adArray;
    }

    public static void setAdClosed(InterstitialAdBridge bridge, AdData adData, boolean closed) {
        bridge.o0ooO0O(adData, closed);
    }

    public static boolean isClosed(InterstitialAdBridge bridge) {
        return bridge.closed;
    }

    public static float setTouchX(InterstitialAdBridge bridge, float touchX) {
        bridge.touchX = touchX;
        return touchX;
    }

    public static float getTouchX(InterstitialAdBridge bridge) {
        return bridge.touchX;
    }

    /**
     * No coordinates are read here; the MotionEvent goes to native Oooo0O0 unchanged.
     */
    public static void handleTouch(InterstitialAdBridge bridge, AdData adData, MotionEvent motionEvent) {
        bridge.Oooo0O0(adData, motionEvent);
    }

    public static void clearAds(InterstitialAdBridge bridge) {
        bridge.o0o0O0oo();
    }

    public static void resetAds(InterstitialAdBridge bridge) {
        bridge.ooO0ooOO();
    }

    public static void reportAdEvent(InterstitialAdBridge bridge, boolean success, String eventType, String buttonText,
            String eventId) {
        bridge.oOOOOo(success, eventType, buttonText, eventId);
    }

    public static float setTouchY(InterstitialAdBridge bridge, float touchY) {
        bridge.touchY = touchY;
        return touchY;
    }

    public static void removeAd(InterstitialAdBridge bridge, AdData adData) {
        bridge.O0OOoooo(adData);
    }

    /**
     * Native methods marked final cannot be overridden by a subclass; OOO0oo, ooOOo0, o0oO0o and
     * oOoOO are not final and can be.
     */
    public final native void o0ooO0O(AdData adData, boolean closed);

    public final native String OO0Oo(UnifiedVivoInterstitialAd vivoAd, boolean showVideoOrImage, AdData adData);

    public final native void O0OOoooo(AdData adData);

    public final native void OOoO0o(AdData adData);

    public final native void Oo0oo0();

    public native void OOO0oo(AdData adData);

    /**
     * Takes a view plus raw screen coordinates as floats; none of the static forwards call it.
     */
    public final native void OooO(View view, float rawX, float rawY);

    public final native void Oooo0O0(AdData adData, MotionEvent motionEvent);

    public final native void o0o0O0oo();

    /**
     * The only method in this class that takes an AdViewHost.
     */
    public native void ooOOo0(AdData adParam, AdViewHost activity);

    public native void o0oO0o(AdData adData);

    public final native void oOOOOo(boolean success, String eventType, String buttonText, String eventId);

    public final native void ooO0ooOO();

    public native void oOoOO(AdData adData);
}
