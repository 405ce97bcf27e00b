/*
 * Pre-draw listener for an AdCardView, like CardPreDrawListener but with its own static
 * initializer argument and native onPreDraw.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.ViewTreeObserver;

public class CardPreDrawListenerAlt implements ViewTreeObserver.OnPreDrawListener {
    public final AdCardView adCard;

    public CardPreDrawListenerAlt(AdCardView adPair) {
        this.adCard = adPair;
    }

    static {
        UOrV.classes2Init0(934);
    }

    @Override
    public native boolean onPreDraw();
}
