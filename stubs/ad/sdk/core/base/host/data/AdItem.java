// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: one loaded ad, with its child items; it keeps what is set.
package ad.sdk.core.base.host.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdItem extends AdInfo {
    public int adTypeCode;
    public String positionId;
    public String adToken;
    public String extraToken;
    public int timeoutSeconds;
    public boolean playable;
    public int failCode;
    public int loadState;
    public String slotId;
    public String appId;
    public final Map<String, Object> adExtras = new HashMap<>();
    public final List<AdItem> items = new ArrayList<>();

    public int getAdTypeCode() {
        return adTypeCode;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdToken() {
        return adToken;
    }

    public String getExtraToken() {
        return extraToken;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public boolean isPlayable() {
        return playable;
    }

    public int getFailCode() {
        return failCode;
    }

    public int getLoadState() {
        return loadState;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getAppId() {
        return appId;
    }

    public Map<String, Object> getAdExtras() {
        return adExtras;
    }

    public int getItemCount() {
        return items.size();
    }

    public AdItem getItem(int index) {
        return items.get(index);
    }
}
