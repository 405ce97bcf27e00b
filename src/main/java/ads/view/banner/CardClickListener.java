/*
 * Click listener created for an AdCardView but keeping no reference to it; onClick runs natively.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public class CardClickListener implements View.OnClickListener {
    public CardClickListener(AdCardView adCardView) {
    }

    static {
        UOrV.classes2Init0(1018);
    }

    @Override
    public native void onClick(View view);
}
