/*
 * Styles an action button in place with a new blue rounded background, whose corner radius is
 * converted from dp to pixels. When the view is a TextView it also gets white text from
 * AdDataUtils.getButtonText.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;

/** The look of an ad's action button for a scene (1 reward video, 3 interstitial). */
public final class ButtonStyleUtils {
    private ButtonStyleUtils() {
    }

    /** A rounded blue button (less rounded in scene 3) with white text saying what the click does. */
    public static void apply(Context context, int scene, AdItem2 adItem, View button) {
        if (button == null) {
            return;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFF456FFF);
        // Scene 3 gets an 18 dp radius, and every other scene, not only scene 1, gets 22 dp.
        bg.setCornerRadius(DensityUtils.dip2px(context, scene == 3 ? 18 : 22));
        button.setBackground(bg);
        // Views that are not TextViews get only the background and keep their content.
        if (button instanceof TextView) {
            ((TextView) button).setTextColor(Color.WHITE);
            ((TextView) button).setText(AdDataUtils.getButtonText(context, adItem));
        }
    }
}
