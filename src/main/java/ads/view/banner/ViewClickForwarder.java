/*
 * A click listener that holds one DetailCardView in a final field, read by its native onClick.
 * Like OuterClickForwarder, it keeps no other state.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public final class ViewClickForwarder implements View.OnClickListener {
    public final DetailCardView card;

    static {
        UOrV.classes2Init0(1021);
    }

    public ViewClickForwarder(DetailCardView detailCardView) {
        this.card = detailCardView;
    }

    @Override // android.view.View.OnClickListener
    public final native void onClick(View view);
}
