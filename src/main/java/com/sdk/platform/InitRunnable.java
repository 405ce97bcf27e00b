/*
 * Runnable whose run is native; its constructor accepts a PlatformSdk and ignores it.
 */
package com.sdk.platform;

import android.support.util.UOrV;

public class InitRunnable implements Runnable {

    static {
        UOrV.classes2Init0(177);
    }

    public InitRunnable(PlatformSdk platform_sdk) {

    }

    @Override
    public native void run();
}
