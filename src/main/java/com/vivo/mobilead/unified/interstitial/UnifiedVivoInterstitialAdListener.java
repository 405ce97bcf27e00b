/*
 * The same five callbacks as the icon ad's listener: ready, show, click, close, and failure with a
 * VivoAdError.
 */
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Events of a unified interstitial ad.
 */
public interface UnifiedVivoInterstitialAdListener {
    void onAdClick();

    void onAdClose();

    void onAdFailed(VivoAdError error);

    void onAdReady();

    void onAdShow();
}
