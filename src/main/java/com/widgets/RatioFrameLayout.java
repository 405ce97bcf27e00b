/*
 * Only the code and XML-inflation constructors, passed straight to FrameLayout; measuring and
 * layout are FrameLayout's own.
 */
package com.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds an ad image in the ad views.
 */
public class RatioFrameLayout extends FrameLayout {
    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
