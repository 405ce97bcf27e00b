// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the request an ad was made for (given by yaq.gdtadv).
package ad.sdk.core.base.host.model;

public class AdRequest {
    private final Object owner;

    public AdRequest(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }
}
