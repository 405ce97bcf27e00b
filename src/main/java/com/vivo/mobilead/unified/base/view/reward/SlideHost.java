/*
 * Builds a frame holding one centered 24dp square view with a white background. Its 12dp corner
 * radius, half the side, rounds it into a circle, and the static getSlideView hands that marker to
 * the code that animates it.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.util.DensityUtils;

/** A layer over the video that holds the slide hint (a small rounded marker that moves up). */
public class SlideHost extends FrameLayout {
    private final View slideView;

    public SlideHost(Context context) {
        super(context);
        slideView = new View(context);
        GradientDrawable marker = new GradientDrawable();
        marker.setColor(Color.WHITE);
        marker.setCornerRadius(DensityUtils.dip2px(context, 12));
        slideView.setBackground(marker);
        addView(slideView, new LayoutParams(DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24),
                Gravity.CENTER));
    }

    /**
     * Static, so a caller holding only the host can reach the private marker.
     */
    public static View getSlideView(SlideHost host) {
        return host.slideView;
    }
}
