/*
 * Stateless singleton that maps a view to its area number through marker interfaces, and checks
 * whether the view is shown and enabled.
 */
package com.vivo.mobilead.nnative;

import android.view.View;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.nnative.viewcallback.S6View;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.nnative.viewcallback.S9View;

/**
 * Tells, for a clicked ad view, which kind of area it is (the number of its S-marker, 0 for none)
 * and whether its click may open the ad (1: the view is shown and enabled, 0: not).
 */
public class NativeManager {
    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Checks run in rising order and the first match wins, so a view implementing both S3View and
     * S9View gives 3. A null view gives 0, since instanceof is false for null.
     */
    public int getArea(View view) {
        if (view instanceof S1View) return 1;
        if (view instanceof S2View) return 2;
        if (view instanceof S3View) return 3;
        if (view instanceof S5View) return 5;
        if (view instanceof S6View) return 6;
        if (view instanceof S7View) return 7;
        if (view instanceof S8View) return 8;
        if (view instanceof S9View) return 9;
        if (view instanceof S14View) return 14;
        if (view instanceof S15View) return 15;
        return 0;
    }

    public int handlerJump(View view) {
        // isShown also needs every ancestor visible and the view attached, so a view inside a
        // hidden parent gives 0, as does null.
        return view != null && view.isShown() && view.isEnabled() ? 1 : 0;
    }
}
