// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: loads the items of an ad for a request and tells the callback.
package ad.sdk.core.base.host.data.loader;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.base.host.callback.AdCallback;
import ad.sdk.core.base.host.data.AdInfo;
import ad.sdk.core.base.host.data.AdItem;
import ad.sdk.core.base.host.model.AdLog;
import ad.sdk.core.base.host.model.AdRequest;
import ad.sdk.core.base.host.report.AdSlot;

public class AdLoader<T extends AdInfo> {
    private final List<AdItem> loadedItems = new ArrayList<>();
    private final List<AdRequest> loadedRequests = new ArrayList<>();

    public void loadItem(AdItem item, AdRequest request, AdCallback callback, AdLog log, Object extra, AdSlot slot) {
        loadedItems.add(item);
        if (log != null) {
            log.add("loadItem " + item.getObjectId());
        }
        if (callback != null) {
            callback.onLoaded(item);
        }
    }

    public void load(AdRequest request, AdCallback callback, AdLog log, AdSlot slot) {
        loadedRequests.add(request);
        if (log != null) {
            log.add("load " + request);
        }
    }

    public List<AdItem> getLoadedItems() {
        return loadedItems;
    }

    public List<AdRequest> getLoadedRequests() {
        return loadedRequests;
    }
}
