// Stand-in for the template engine (a VirtualView fork, package com.vivo.advv) that the ad SDK ships; only the members the code calls.
package com.vivo.advv;

public class TextUtils {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
