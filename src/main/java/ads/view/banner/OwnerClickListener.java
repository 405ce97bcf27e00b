/*
 * Final click listener holding the DetailCardView it was created for; each click is handled in
 * native code.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {
    public final DetailCardView owner;

    public OwnerClickListener(DetailCardView detailCardView) {
        this.owner = detailCardView;
    }

    static {
        UOrV.classes2Init0(683);
    }

    @Override
    public final native void onClick(View view);
}
