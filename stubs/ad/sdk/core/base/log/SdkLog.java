// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the SDK's error log.
package ad.sdk.core.base.log;

import android.util.Log;

public class SdkLog {
    public static final String TAG = "AdSdk";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
