/*
 * Adds a small blue label to a container when the ad's config sets an interaction type above zero.
 * It removes the earlier label first, so repeated binds do not stack labels.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.View;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdLabelView;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.zm.ttds.vivo.R;

/**
 * The interaction hint of an ad: a "see more" label added to the ad's text block when the ad's
 * config asks for one; its click goes to the ad's listener.
 */
public final class AdClickUtils {
    private AdClickUtils() {
    }

    /**
     * Replaces the previous hint (if any) with a new one for the ad.
     *
     * @return the hint added, or null when the ad has none
     */
    public static View addInteractionView(Context context, ViewGroup container, AdItem2 adItem, View previous,
                                          ADWidgetItemClickListener listener) {
        // The earlier label is detached from whichever parent holds it, not only from container,
        // and before the checks, so an ad without a hint still clears it.
        if (previous != null && previous.getParent() instanceof ViewGroup) {
            ((ViewGroup) previous.getParent()).removeView(previous);
        }
        if (container == null || adItem == null || adItem.getAdConfig() == null
                || adItem.getAdConfig().getInteractionType() <= 0) {
            return null;
        }
        AdLabelView hint = new AdLabelView(context);
        hint.setText(R.string.adviews_b_interaction_hint);
        hint.setTextColor(Color.rgb(0x41, 0x6F, 0xF9));
        hint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        hint.setOnADWidgetClickListener(listener);
        container.addView(hint, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return hint;
    }
}
