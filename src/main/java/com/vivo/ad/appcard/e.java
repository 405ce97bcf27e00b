package com.vivo.ad.appcard;

/**
 * The app card shown on an interstitial ad; the game's touch listener
 * (ad.bridge.InterstitialTouchListener) holds it.
 */
public class e {
}
