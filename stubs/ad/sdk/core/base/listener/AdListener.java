// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the ad's listener.
package ad.sdk.core.base.listener;

public interface AdListener {
    void onAdEvent(int type);
}
