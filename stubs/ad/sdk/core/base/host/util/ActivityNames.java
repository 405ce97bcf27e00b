// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the class name of the SDK's delegate Activity.
package ad.sdk.core.base.host.util;

import ad.sdk.core.base.host.ui.DelegateActivity;

public class ActivityNames {
    public static String getActivityClassName() {
        return DelegateActivity.class.getName();
    }
}
