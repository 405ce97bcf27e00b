/*
 * Runnable pairing an AdEventListener with a message string, so handing over that message can be
 * deferred or posted to a Handler.
 */
package ad.bridge;

import android.support.util.UOrV;

public class MessageRunnable implements Runnable {

    static {
        UOrV.classes2Init0(290);
    }

    @Override
    public native void run();

    public final AdEventListener listener;
    public final String message;

    public MessageRunnable(AdEventListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }
}
