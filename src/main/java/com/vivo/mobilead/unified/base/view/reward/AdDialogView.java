/*
 * Styles the app panel through one helper that sets a white rounded background and equal padding
 * on all four sides.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.DensityUtils;

/**
 * The app panel of the popup layout: white, rounded on the side that faces the video (left in
 * landscape, top in portrait; less rounded and padded in the small portrait layout).
 */
public class AdDialogView extends AppInfoView {

    public AdDialogView(Context context) {
        super(context);
    }

    public void applyHorizontalStyle() {
        float r = DensityUtils.dip2px(getContext(), 16);
        // Radii go top-left, top-right, bottom-right, bottom-left, as x and y pairs, so only the
        // two left corners are rounded here.
        applyBackground(new float[]{r, r, 0, 0, 0, 0, r, r}, 16);
    }

    public void applyVerticalStyle() {
        float r = DensityUtils.dip2px(getContext(), 16);
        // The first four values round the two top corners only.
        applyBackground(new float[]{r, r, r, r, 0, 0, 0, 0}, 16);
    }

    public void applySmallVerticalStyle() {
        float r = DensityUtils.dip2px(getContext(), 10);
        // Uses 10 dp corners and 8 dp padding, against 16 and 16 in the other two layouts.
        applyBackground(new float[]{r, r, r, r, 0, 0, 0, 0}, 8);
    }

    private void applyBackground(float[] radii, int paddingDp) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadii(radii);
        setBackground(bg);
        int pad = DensityUtils.dip2px(getContext(), paddingDp);
        setPadding(pad, pad, pad, pad);
    }
}
