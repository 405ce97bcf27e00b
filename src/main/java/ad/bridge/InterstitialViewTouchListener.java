/*
 * A touch handler that holds a bridge and a separate target view, so the view it is attached to
 * and the view it refers to can differ. Its onTouch is native, and under Android's contract,
 * returning true consumes the event.
 */
package ad.bridge;

import android.support.util.UOrV;
import android.view.MotionEvent;
import android.view.View;

public class InterstitialViewTouchListener implements View.OnTouchListener {
    public final InterstitialAdBridge bridge;
    public final View targetView;

    static {
        UOrV.classes2Init0(222);
    }

    @Override
    public native boolean onTouch(View view, MotionEvent motionEvent);

    public InterstitialViewTouchListener(InterstitialAdBridge bridge2, View targetView2) {
        this.bridge = bridge2;
        this.targetView = targetView2;
    }
}
