// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the public calls of one ad.
package ad.sdk.core.base.contract;

import android.app.Activity;

import java.util.Map;

import ad.sdk.core.base.listener.AdListener;
import ad.sdk.core.pi.listener.AdEventListener;

public interface AdApi {
    int getAdTypeCode();

    void showAd(Activity activity);

    void setAdListener(AdListener adListener);

    void setEventListener(AdEventListener eventListener);

    boolean isLoading();

    boolean isValid();

    void destroy();

    Map<String, Object> getAdExtras();
}
