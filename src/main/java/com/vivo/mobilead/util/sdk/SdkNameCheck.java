/*
 * Returns true only when the SDK name from SdkInfo exactly equals the name produced by
 * StringDecoder; any difference, including letter case, gives false.
 */
package com.vivo.mobilead.util.sdk;

import guard.plugin.sdk.env.info.identity.SdkInfo;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class SdkNameCheck  {
    public static boolean isTargetSdk() {
        String packageName = SdkInfo.getSdkName();
        String protectPackageName = StringDecoder.decode(new byte[]{}, 125);
        return protectPackageName.equals(packageName);
    }
}
