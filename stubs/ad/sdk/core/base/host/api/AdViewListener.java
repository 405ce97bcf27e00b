// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: what the host's ad view tells the ad.
package ad.sdk.core.base.host.api;

public interface AdViewListener {
    void onWindowFocusChanged(boolean hasFocus);

    AdTrackingInfo getTrackingInfo();

    void onCacheResult(int result);
}
