/*
 * Turns a colour string into an ARGB int, giving transparent instead of an exception for null,
 * empty or unreadable input.
 */
package com.vivo.mobilead.util;

import android.graphics.Color;

/**
 * Colour parsing that does not fail: a colour string that cannot be read gives transparent.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int parseColor(String color) {
        if (color == null || color.length() == 0) {
            return Color.TRANSPARENT;
        }
        try {
            // For example "#FF0000" gives opaque red, 0xFFFF0000.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
