/*
 * Builds filled rectangle drawables with rounded corners from a dp radius and a color string.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.DensityUtils;

/** Rounded backgrounds for the ad cards' buttons, and the card layouts they are drawn for. */
public class RoundedDrawableUtils {

    /** The card layout a text or button is fitted to. */
    public enum Style {
        APP_INFO,
        LANDSCAPE,
        PORTRAIT
    }

    /** A solid rectangle in {@code color} whose corners are rounded by {@code radiusDp}. */
    public static Drawable createRoundedDrawable(Context context, float radiusDp, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is converted from dp to pixels first; for example, 4 dp at density 2 gives
        // about 8 px.
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // a string it does not know.
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }
}
