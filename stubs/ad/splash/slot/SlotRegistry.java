// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: the slot ids set on splash ads.
package ad.splash.slot;

import java.util.LinkedHashSet;
import java.util.Set;

public class SlotRegistry {
    private static final SlotRegistry INSTANCE = new SlotRegistry();

    private final Set<String> slots = new LinkedHashSet<>();

    public static SlotRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String slotId) {
        slots.add(slotId);
    }

    public synchronized boolean isRegistered(String slotId) {
        return slots.contains(slotId);
    }
}
