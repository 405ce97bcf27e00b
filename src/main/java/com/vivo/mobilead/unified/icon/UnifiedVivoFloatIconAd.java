package com.vivo.mobilead.unified.icon;

/**
 * A unified floating icon ad. The game's agent keeps them (see ad.bridge.IconAdBridge); its
 * loading and showing are done by native code.
 */
public class UnifiedVivoFloatIconAd {
}
