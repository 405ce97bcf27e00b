// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: a result callback bound to its owner.
package ad.sdk.core.base.host.api;

public class ResultCallback<T> {
    private final Object owner;

    public ResultCallback(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }
}
