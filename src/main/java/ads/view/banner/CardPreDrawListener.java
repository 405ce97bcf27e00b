/*
 * Pre-draw listener tied to an AdCardView; per Android's contract, its native onPreDraw returning
 * false cancels the pending draw pass.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.ViewTreeObserver;

public class CardPreDrawListener
implements ViewTreeObserver.OnPreDrawListener {
    public final AdCardView adCard;

    public CardPreDrawListener(AdCardView adCardView) {
        this.adCard = adCardView;
    }

    static {
        UOrV.classes2Init0(723);
    }

    @Override
    public native boolean onPreDraw();
}
