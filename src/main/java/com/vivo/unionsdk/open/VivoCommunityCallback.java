/*
 * Returns the community login state, plus the openId and token, for requestCommunityInfo.
 */
package com.vivo.unionsdk.open;

public interface VivoCommunityCallback {
    void onCommunityResult(boolean isLogin, String openId, String token);
}
