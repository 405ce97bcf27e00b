// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: told when an item has loaded.
package ad.sdk.core.base.host.callback;

import ad.sdk.core.base.host.data.AdItem;

public interface AdCallback {
    void onLoaded(AdItem item);
}
