// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the registry of the SDK's ad positions, which the SDK reads in code
// that is not in this tree.
package ad.sdk.core.base.host.config;

import ad.sdk.core.base.host.model.AdPosition;

public class AdConfigurator {
    private static final AdConfigurator INSTANCE = new AdConfigurator();

    public static AdConfigurator getInstance() {
        return INSTANCE;
    }

    public void register(AdPosition position) {
    }
}
