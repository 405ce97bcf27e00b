/*
 * Receives ViewTreeObserver global-layout callbacks, which fire after the observed view tree is
 * laid out, for reward-video ad views.
 */
package ad.bridge;

import android.support.util.UOrV;
import android.view.ViewTreeObserver;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    static {
        UOrV.classes2Init0(204);
    }

    @Override
    public native void onGlobalLayout();

    public LayoutListener(RewardVideoAgent agent) {
    }
}
