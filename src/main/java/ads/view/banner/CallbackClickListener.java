/*
 * Final click listener that holds the PermissionIntroView it belongs to and handles each click in
 * native code.
 */
package ads.view.banner;

import android.support.util.UOrV;
import android.view.View;

public final class CallbackClickListener
implements View.OnClickListener {
    public final PermissionIntroView owner;

    public CallbackClickListener(PermissionIntroView permissionIntroView) {
        this.owner = permissionIntroView;
    }

    static {
        UOrV.classes2Init0(684);
    }

    @Override
    public final native void onClick(View view);
}
