/*
 * A plain FrameLayout with both the code constructor and the XML-inflation constructor, adding no
 * behavior of its own.
 */
package com.stepanim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout that plays the guide ad's step animation (GuideView.setStepLayout).
 */
public class StepAnimationLayout extends FrameLayout {
    public StepAnimationLayout(Context context) {
        super(context);
    }

    public StepAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
