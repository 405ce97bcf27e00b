// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: hands each posted event to the registered listeners.
package ad.sdk.core.base.event;

import java.util.concurrent.CopyOnWriteArrayList;

import ad.sdk.core.pi.listener.AdEventListener;

public class EventBus {
    private final CopyOnWriteArrayList<AdEventListener> listeners = new CopyOnWriteArrayList<>();

    public void register(AdEventListener listener) {
        listeners.add(listener);
    }

    public void post(AdEvent event) {
        for (AdEventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
