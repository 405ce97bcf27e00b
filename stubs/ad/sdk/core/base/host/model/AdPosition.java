// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the kinds of ad position.
package ad.sdk.core.base.host.model;

public enum AdPosition {
    REWARDVIDEOAD
}
