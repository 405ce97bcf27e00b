/*
 * Ad position kinds: native express, native unified, banner and interstitial.
 */
package app.image.ad;

/**
 * The kinds of ad position.
 */
public enum AdPosition {
    NATIVEEXPRESSAD, NATIVEUNIFIEDAD, UNIFIED_BANNER, UNIFIED_INTERSTITIAL
}
