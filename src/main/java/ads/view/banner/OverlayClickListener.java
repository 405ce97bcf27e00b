/*
 * Click listener tied to one PermissionIntroView, stored in the final field view; the onClick
 * parameter of the same name shadows that field inside the method.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public final class OverlayClickListener implements View.OnClickListener {
    public final PermissionIntroView view;

    static {
        UOrV.classes2Init0(462);
    }


    public OverlayClickListener(PermissionIntroView permissionIntroView) {
        this.view = permissionIntroView;
    }

    @Override
    public final native void onClick(View view);
}
