package com.vivo.mobilead.unified.splash;

/**
 * A unified splash ad. The game's agent keeps it (see ad.bridge.SplashAdBridge); its loading
 * and showing are done by native code.
 */
public class UnifiedVivoSplashAd {
}
