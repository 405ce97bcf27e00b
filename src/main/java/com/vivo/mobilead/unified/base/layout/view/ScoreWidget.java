/*
 * Shows a score with a small, indicator-only RatingBar of five stars as the element's native view;
 * the step of 0.1 lets a score like 4.3 fill part of a star, and users cannot change it.
 */
package com.vivo.mobilead.unified.base.layout.view;

import android.widget.RatingBar;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** Template element showing an app's score as five stars. */
public class ScoreWidget extends NativeViewBase {
    private final RatingBar ratingBar;

    public ScoreWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        ratingBar = new RatingBar(context.forViewConstruction(), null, android.R.attr.ratingBarStyleSmall);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(0.1f);
        ratingBar.setIsIndicator(true);
        __mNative = ratingBar;
    }

    public void setScore(float score) {
        ratingBar.setRating(score);
    }
}
