/*
 * The two ways a reward ad can be shown; PAGE opens the reward-page activity.
 */
package ad.reward.host;

/**
 * 广告展示方式
 */
public enum AdType {
    MEDIA, PAGE
}
