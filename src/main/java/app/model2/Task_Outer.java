/*
 * Fieldless Runnable whose constructor accepts an SdkBridge; run is native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_Outer implements Runnable{
    static {
        UOrV.classes2Init0(37);
    }

    public Task_Outer(SdkBridge sdkBridge) {

    }

    @Override
    public native void run();

}
