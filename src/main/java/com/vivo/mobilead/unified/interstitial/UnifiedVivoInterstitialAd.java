package com.vivo.mobilead.unified.interstitial;

/**
 * A unified interstitial ad. The game's agent keeps one per ad position (see
 * ad.bridge.InterstitialAdBridge); its loading and showing are done by native code.
 */
public class UnifiedVivoInterstitialAd {
}
