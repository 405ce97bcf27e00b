package ooO0.O0Oo.O0o0oO0.ad;

/**
 * Where an ad is shown, handed to the ad views' native show hooks (O0o0O, OO0oo, oOOO0o, ooO0);
 * read by native code.
 */
public class AdViewHost {
}
