/*
 * Completion callback for AdSdkManager initialization; it keeps the AdManager it was created with
 * so that onInitDone can reach it.
 */
package ad.bridge;

import android.support.util.UOrV;

import adview.AdSdkManager;

public class InitCallback2 implements AdSdkManager.InitCallback {

    static {
        UOrV.classes2Init0(402);
    }

    @Override
    public native void onInitDone();

    public final AdManager adManager;

    public InitCallback2(AdManager adManager) {
        this.adManager = adManager;
    }
}
