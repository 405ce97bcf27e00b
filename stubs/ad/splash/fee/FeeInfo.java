// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: the registry of the splash SDK's ad positions, which the SDK
// reads in code that is not in this tree.
package ad.splash.fee;

import ad.splash.config.AdPosition;

public class FeeInfo {
    private static final FeeInfo INSTANCE = new FeeInfo();

    public static FeeInfo getInstance() {
        return INSTANCE;
    }

    public void register(AdPosition position) {
    }
}
