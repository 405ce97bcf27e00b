/*
 * TouchHandler that receives MotionEvents and keeps the AdEventListener it was built with, tying
 * touch input to one ad's event listener.
 */
package ad.bridge;

import android.support.util.UOrV;
import android.view.MotionEvent;

import app.ads.channel.core.TouchHandler;

public class TouchCallback implements TouchHandler {

    static {
        UOrV.classes2Init0(627);
    }

    @Override
    public native void onTouchEvent(MotionEvent event);

    public final AdEventListener eventListener;

    public TouchCallback(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
