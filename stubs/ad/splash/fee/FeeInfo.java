// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: the ad positions registered with the splash SDK.
package ad.splash.fee;

import java.util.EnumSet;
import java.util.Set;

import ad.splash.config.AdPosition;

public class FeeInfo {
    private static final FeeInfo INSTANCE = new FeeInfo();

    private final Set<AdPosition> positions = EnumSet.noneOf(AdPosition.class);

    public static FeeInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void register(AdPosition position) {
        positions.add(position);
    }

    public synchronized boolean isRegistered(AdPosition position) {
        return positions.contains(position);
    }
}
