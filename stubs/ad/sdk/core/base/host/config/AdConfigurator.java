// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the ad positions registered with the SDK.
package ad.sdk.core.base.host.config;

import java.util.EnumSet;
import java.util.Set;

import ad.sdk.core.base.host.model.AdPosition;

public class AdConfigurator {
    private static final AdConfigurator INSTANCE = new AdConfigurator();

    private final Set<AdPosition> positions = EnumSet.noneOf(AdPosition.class);

    public static AdConfigurator getInstance() {
        return INSTANCE;
    }

    public synchronized void register(AdPosition position) {
        positions.add(position);
    }

    public synchronized boolean isRegistered(AdPosition position) {
        return positions.contains(position);
    }
}
