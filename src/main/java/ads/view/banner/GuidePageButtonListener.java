/*
 * Second click listener bound to one GuidePageView, holding it in the final field page so that its
 * native onClick acts on that page.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public final class GuidePageButtonListener implements View.OnClickListener {
    public final GuidePageView page;

    static {
        UOrV.classes2Init0(811);
    }


    public GuidePageButtonListener(GuidePageView permissionIntroView) {
        this.page = permissionIntroView;
    }

    @Override
    public final native void onClick(View view);
}
