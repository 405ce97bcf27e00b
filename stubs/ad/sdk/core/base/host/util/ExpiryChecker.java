// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: an ad loaded at the given time expires after 30 minutes.
package ad.sdk.core.base.host.util;

public class ExpiryChecker {
    public static final long TTL_MILLIS = 30 * 60 * 1000L;

    public static boolean isExpired(long loadTime) {
        return System.currentTimeMillis() - loadTime >= TTL_MILLIS;
    }
}
