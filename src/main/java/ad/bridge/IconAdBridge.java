/*
 * Tracks floating icon ads from the vivo unified SDK and offers native operations to load, open
 * and close them, clear timed-out ones and destroy the bridge. The private fields (the ad array,
 * the opened flag and the load-allowed flag) are reachable from other classes only through the
 * static access methods. IconAdListener holds a bridge reference, so its native callbacks have
 * this state within reach.
 */
package ad.bridge;

import android.support.util.UOrV;
import android.util.SparseArray;

import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;

public class IconAdBridge {
    private static final String TAG = null;
    /**
     * Starts empty, and access$000 hands out this same live array rather than a copy, so changes
     * made through it show up here.
     */
    private SparseArray<UnifiedVivoFloatIconAd> iconAdArray = new SparseArray();
    private boolean openADed;
    private UnifiedVivoFloatIconAd unifiedVivoFloatIconAd;
    /**
     * Starts true; access$202 is the only Java code in this class that writes it.
     */
    private boolean canLoadIconAD = true;
    private AdData tADParam;

    static {
        // Runs once when the class is initialized, before any member is used; each class in these
        // files calls classes2Init0 this way with its own integer argument.
        UOrV.classes2Init0(645);
    }

    public static SparseArray access$000(IconAdBridge bridge) {
        return bridge.iconAdArray;
    }

    public static boolean access$100(IconAdBridge bridge) {
        return bridge.openADed;
    }

    /**
     * Each setter returns the value it stored, so a caller can assign and test in one expression,
     * e.g. access$102(b, true) returns true.
     */
    public static boolean access$102(IconAdBridge bridge, boolean openADed) {
        bridge.openADed = openADed;
        return openADed;
    }

    public static boolean access$202(IconAdBridge bridge, boolean canLoadIconAD) {
        bridge.canLoadIconAD = canLoadIconAD;
        return canLoadIconAD;
    }

    public native void clearTimeOutAd(AdData adIconParam);

    public native void closeIconAd(AdData adData);

    public native void onDestroy();

    public native void loadIconAD(AdData adIconParam);

    public native void openIconAd(AdData adData, AdViewHost adViewHost);
}
