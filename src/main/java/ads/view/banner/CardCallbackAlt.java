/*
 * Second PermissionIntroView.Counter for an AdCardView, shaped like CardCallback but with its own
 * static initializer argument and native mapping.
 */
package ads.view.banner;

import android.support.util.UOrV;
import ooO0.O0Oo.O0o0oO0.ad.AdData;

public class CardCallbackAlt implements PermissionIntroView.Counter {
    public final AdCardView adCard;

    public CardCallbackAlt(AdCardView adCardView) {
        this.adCard = adCardView;
    }

    static {
        UOrV.classes2Init0(308);
    }

    @Override
    public native int O0o0oO0(AdData adData);
}
