/*
 * Receives the vivo SDK's floating icon callbacks (click, close, failure, ready, show) for one ad;
 * each callback is native and works with the bridge and ad data fixed at construction.
 */
package ad.bridge;

import android.support.util.UOrV;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import ooO0.O0Oo.O0o0oO0.ad.AdData;

public class IconAdListener implements UnifiedVivoFloatIconAdListener {
    public final AdData adData;
    public final IconAdBridge bridge;

    static {
        UOrV.classes2Init0(876);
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
     * Both fields are final, so a listener stays bound to one bridge and one ad; another request
     * needs a new listener.
     */
    public IconAdListener(IconAdBridge bridge2, AdData adData2) {
        this.bridge = bridge2;
        this.adData = adData2;
    }
}
