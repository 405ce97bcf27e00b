/*
 * Has one method, so a lambda can implement it.
 */
package app.ads.channel.core;

import android.view.MotionEvent;

/**
 * Receives the touch events relayed from an ad view.
 */
public interface TouchHandler {
    void onTouchEvent(MotionEvent event);
}
