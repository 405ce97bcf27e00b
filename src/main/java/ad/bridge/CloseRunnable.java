/*
 * Runnable wrapping one AdEventListener, so work for that listener can be posted to a Handler or
 * thread and run later.
 */
package ad.bridge;

import android.support.util.UOrV;

public class CloseRunnable implements Runnable {

    static {
        UOrV.classes2Init0(749);
    }

    @Override
    public native void run();

    public final AdEventListener listener;

    public CloseRunnable(AdEventListener listener) {
        this.listener = listener;
    }
}
