package ad.bridge;

/**
 * The base (banner) ad agent that AdManager keeps beside its interstitial, reward, splash and icon
 * agents (field mVivoAgent). Its work is done by AdManager's native methods.
 */
public class FeeInfo {
}
