/*
 * A Runnable that carries one splash fetch request (bridge, ad ID, ad data, host) so it can be
 * posted to run later or on another thread; run itself is native.
 */
package ad.bridge;

import android.support.util.UOrV;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;

public class SplashFetchTask implements Runnable {
    public final String adId;
    public final AdData adData;
    public final SplashAdBridge bridge;
    public final AdViewHost host;

    static {
        UOrV.classes2Init0(765);
    }

    @Override
    public native void run();

    /**
     * All four fields are final, so run sees exactly the request captured here.
     */
    public SplashFetchTask(SplashAdBridge bridge2, String adId2, AdData adData2, AdViewHost host2) {
        this.bridge = bridge2;
        this.adId = adId2;
        this.adData = adData2;
        this.host = host2;
    }
}
