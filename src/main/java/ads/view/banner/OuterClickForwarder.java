/*
 * A click listener bound to one PermissionIntroView, kept in a final field that its native onClick
 * reads. It holds no other state.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public final class OuterClickForwarder implements View.OnClickListener {
    public final PermissionIntroView intro;

    static {
        UOrV.classes2Init0(500);
    }

    public OuterClickForwarder(PermissionIntroView permissionIntroView) {
        this.intro = permissionIntroView;
    }

    @Override // android.view.View.OnClickListener
    public final native void onClick(View view);
}
