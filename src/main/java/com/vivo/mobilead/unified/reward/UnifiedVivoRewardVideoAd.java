package com.vivo.mobilead.unified.reward;

/**
 * A unified reward video ad. The game's agent keeps one per ad position (see
 * ad.bridge.RewardVideoAgent); its loading and showing are done by native code.
 */
public class UnifiedVivoRewardVideoAd {
}
