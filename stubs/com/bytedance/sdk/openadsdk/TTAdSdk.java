// Stand-in for com.bytedance.sdk.openadsdk (third-party ad SDK): the SDK's static entry, which
// hands out its one ad manager.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
