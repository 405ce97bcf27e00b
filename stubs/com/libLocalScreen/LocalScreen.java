// Stand-in for the outside debug-screen library that AppActivity.screenDebugDialog loads by
// reflection: a plain singleton whose test(Activity) shows a dialog on the given activity.
package com.libLocalScreen;

import android.app.Activity;
import android.app.AlertDialog;

public class LocalScreen {
    private static final LocalScreen INSTANCE = new LocalScreen();
    /** The activity of the last test(Activity) call. */
    public Activity shownOn;

    public static LocalScreen getInstance() {
        return INSTANCE;
    }

    public void test(Activity activity) {
        shownOn = activity;
        new AlertDialog.Builder(activity).setTitle("LocalScreen").setMessage(activity.getClass().getName()).show();
    }
}
