/*
 * Compares the version string reported by KsAdSDK with one produced by StringDecoder and returns
 * true only on an exact match.
 */
package com.vivo.mobilead.util.sdk;

import com.kwad.sdk.api.KsAdSDK;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class KsSdkVersionCheck {
    public static boolean isKsSdkVersion() {
        //快手sdk版本号
        String version = KsAdSDK.getSDKVersion();
        String protectVersion = StringDecoder.decode(new byte[]{}, 6);
        return protectVersion.equals(version);
    }
}
