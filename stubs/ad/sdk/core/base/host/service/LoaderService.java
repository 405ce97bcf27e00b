// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the service that loads an ad's video.
package ad.sdk.core.base.host.service;

import ad.sdk.core.base.host.api.ResultCallback;

public interface LoaderService {
    Loader getLoader();

    interface Loader {
        void load(ResultCallback<?> callback);
    }
}
