// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: receives the events of ad.sdk.core.base.event.EventBus.
package ad.sdk.core.pi.listener;

import ad.sdk.core.base.event.AdEvent;

public interface AdEventListener {
    void onEvent(AdEvent event);
}
