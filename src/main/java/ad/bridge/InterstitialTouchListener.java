/*
 * A touch handler for interstitial views whose native onTouch returns a boolean; under Android's
 * View.OnTouchListener contract, true consumes the event. It holds the bridge and an object of
 * type e, both fixed at construction.
 */
package ad.bridge;

import android.support.util.UOrV;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.appcard.e;

public class InterstitialTouchListener implements View.OnTouchListener {
    public final InterstitialAdBridge bridge;
    public final e card;

    static {
        UOrV.classes2Init0(198);
    }

    @Override
    public native boolean onTouch(View view, MotionEvent motionEvent);

    public InterstitialTouchListener(InterstitialAdBridge bridge2, e card2) {
        this.bridge = bridge2;
        this.card = card2;
    }
}
