// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: an event with its type and parameters.
package ad.sdk.core.base.event;

public class AdEvent {
    private final int type;
    private final Object[] params;

    public AdEvent(int type, Object... params) {
        this.type = type;
        this.params = params;
    }

    public int getType() {
        return type;
    }

    public Object[] getParams() {
        return params;
    }
}
