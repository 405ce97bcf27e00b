// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: routes an ad to its pages.
package ad.sdk.core.base.host.global.router;

import ad.sdk.core.base.contract.AdApi;
import ad.sdk.core.base.host.data.AdItem;

public interface JumpRouter {
    void dispatch(AdApi ad);

    void open(AdItem item);
}
