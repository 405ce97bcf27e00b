/*
 * Lets a page choose its orientation and back-key behaviour by overriding getOrientation and
 * handleBackPressed instead of the base hooks.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import java.util.Map;

/** A page that picks its own orientation and back-key handling. */
public abstract class BasePage extends BaseActivity {
    public BasePage(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    /** An {@link ActivityInfo} screen orientation. */
    public int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return handleBackPressed();
    }

    @Override
    public void setPortraitOrientation() {
        // Sets the orientation unconditionally, so onCreate applies whatever getOrientation
        // returns; for example, returning SCREEN_ORIENTATION_LANDSCAPE turns the page landscape.
        activity.setRequestedOrientation(getOrientation());
    }
}
