/*
 * Gives unique ids to views made in code, and reports a view's rectangle in screen coordinates.
 */
package com.vivo.mobilead.util;

import android.view.View;

/**
 * Ids for views built in code.
 */
public final class IdUtils {
    private IdUtils() {
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    /** The view's bounds on screen: left, top, right, bottom. */
    public static int[] getViewBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // A view at (100, 200) that is 300 by 50 gives {100, 200, 400, 250}; before layout its
        // size is 0.
        return new int[]{location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()};
    }
}
