// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the tracking data of a shown ad.
package ad.sdk.core.base.host.api;

public class AdTrackingInfo {
    private final String traceId;

    public AdTrackingInfo(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }
}
