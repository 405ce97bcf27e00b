// Stand-in for the template engine (a VirtualView fork, package com.vivo.advv) that the ad SDK ships; only the members the code calls.
package com.vivo.advv.vaf.framework;

import android.content.Context;

public class ViewManager {
    /** Templates are laid out on a 750 rp wide screen. */
    private static final double RP_SCREEN_WIDTH = 750.0;
    private final Context context;

    public ViewManager(Context context) {
        this.context = context;
    }

    public int rp2px(double rp) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (int) (rp * screenWidth / RP_SCREEN_WIDTH + 0.5);
    }
}
