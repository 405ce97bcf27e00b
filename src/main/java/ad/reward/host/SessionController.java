/*
 * Session handle whose release() is called when a RewardVideoAd is destroyed.
 */
package ad.reward.host;

public class SessionController {

    public void release() {
        throw null;
    }
}
