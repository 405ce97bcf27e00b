/*
 * Fetches the SDK version through the TTAdSdk ad manager and returns true only when it exactly
 * equals the string produced by StringDecryptor.
 */
package com.vivo.mobilead.util.sdk;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class TtSdkVersionCheck {
    public static boolean isTtSdkVersion() {
        //头条sdk版本号
        String version = TTAdSdk.getAdManager().getSDKVersion();
        String protectVersion = StringDecryptor.decryptString(new byte[]{}, 237);
        return protectVersion.equals(version);
    }
}
