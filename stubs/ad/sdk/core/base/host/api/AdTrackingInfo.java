// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the tracking data of a shown ad, which the SDK sets and reads.
package ad.sdk.core.base.host.api;

public class AdTrackingInfo {
}
