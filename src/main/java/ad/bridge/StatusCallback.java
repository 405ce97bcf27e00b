/*
 * LevelListener that receives integer status changes and keeps the AdEventListener it was created
 * with, for onStatusChanged to use.
 */
package ad.bridge;

import android.support.util.UOrV;

import app.sdk.handler.base.registry.callback.LevelListener;

public class StatusCallback implements LevelListener {

    static {
        UOrV.classes2Init0(487);
    }

    @Override
    public native void onStatusChanged(int status);

    public final AdEventListener eventListener;

    public StatusCallback(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
