// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: the registry of the slot ids set on splash ads, which the SDK
// reads in code that is not in this tree.
package ad.splash.slot;

public class SlotRegistry {
    private static final SlotRegistry INSTANCE = new SlotRegistry();

    public static SlotRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String slotId) {
    }
}
