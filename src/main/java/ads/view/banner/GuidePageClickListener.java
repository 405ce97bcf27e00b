/*
 * Third click listener for a GuidePageView; it keeps the page it was constructed with as a final
 * field for its native onClick.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public final class GuidePageClickListener implements View.OnClickListener {
    public final GuidePageView page;

    static {
        UOrV.classes2Init0(991);
    }


    public GuidePageClickListener(GuidePageView permissionIntroView) {
        this.page = permissionIntroView;
    }

    @Override
    public final native void onClick(View view);
}
