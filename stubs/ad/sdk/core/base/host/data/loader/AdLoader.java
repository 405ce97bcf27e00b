// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: loads the items of an ad for a request and tells the callback.
package ad.sdk.core.base.host.data.loader;

import ad.sdk.core.base.host.callback.AdCallback;
import ad.sdk.core.base.host.data.AdInfo;
import ad.sdk.core.base.host.data.AdItem;
import ad.sdk.core.base.host.model.AdLog;
import ad.sdk.core.base.host.model.AdRequest;
import ad.sdk.core.base.host.report.AdSlot;

public class AdLoader<T extends AdInfo> {
    public void loadItem(AdItem item, AdRequest request, AdCallback callback, AdLog log, Object extra, AdSlot slot) {
        if (log != null) {
            log.add("loadItem " + item.getObjectId());
        }
        if (callback != null) {
            callback.onLoaded(item);
        }
    }

    public void load(AdRequest request, AdCallback callback, AdLog log, AdSlot slot) {
        if (log != null) {
            log.add("load " + request);
        }
    }
}
