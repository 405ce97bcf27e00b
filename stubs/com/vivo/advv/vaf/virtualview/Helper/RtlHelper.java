// Stand-in for the template engine (a VirtualView fork, package com.vivo.advv) that the ad SDK ships; only the members the code calls.
package com.vivo.advv.vaf.virtualview.Helper;

/** Mirrors the template's gravity bits (1 left, 2 right) for right-to-left layouts. */
public class RtlHelper {
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    public static int resolveRtlGravity(int gravity) {
        if ((gravity & LEFT) != 0) {
            return (gravity & ~LEFT) | RIGHT;
        }
        if ((gravity & RIGHT) != 0) {
            return (gravity & ~RIGHT) | LEFT;
        }
        return gravity;
    }
}
