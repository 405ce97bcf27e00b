/*
 * Click listener that keeps the DetailCardView it was built with and passes each click to a native
 * onClick.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final DetailCardView host;

    static {
        UOrV.classes2Init0(511);
    }

    public ClickHandler(DetailCardView host) {
        this.host = host;
    }

    @Override
    public final native void onClick(View v);
}
