/*
 * Wraps the androidx RGB-to-HSL conversion for the quantize package.
 */
package com.vivo.mobilead.util.quantize;

/**
 * Colour conversions used by the quantizer.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * Converts an RGB colour to HSL: hue in [0, 360), saturation and lightness in [0, 1]
     * (androidx.core's conversion).
     */
    public static void colorToHsl(int color, float[] outHsl) {
        // Writes outHsl[0..2], so the array needs at least three slots.
        androidx.core.graphics.ColorUtils.colorToHSL(color, outHsl);
    }
}
