// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: an ad object's id and whether its material is ready.
package ad.sdk.core.base.host.data;

public class AdInfo {
    public String objectId;
    public boolean ready;

    public String getObjectId() {
        return objectId;
    }

    public boolean isReady() {
        return ready;
    }
}
