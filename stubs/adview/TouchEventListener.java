// Stand-in for the outside ad SDK's touch relay (adview.TouchEventListener), implemented by the
// game's InterstitialMotionListener.
package adview;

import android.view.MotionEvent;

public interface TouchEventListener {
    void O0o0oO0(MotionEvent event);
}
