/*
 * Fetches values from gdtadv by fixed selectors. A non-String name result throws
 * ClassCastException.
 */
package app.image.decode;

import yaq.gdtadv;

public class AdSdkInfo {

    public static int getSdkVersion() {
        return gdtadv.getIresult(378, 1);
    }

    public static final String getSdkName() {
        return (String) gdtadv.getobjresult(374, 1);
    }
}
