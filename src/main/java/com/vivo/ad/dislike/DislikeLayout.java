/*
 * Caps the height this LinearLayout may take. Before measuring, it swaps the parent's height spec
 * for an AT_MOST spec of maxHeight when the parent leaves height open or offers more, then lets
 * LinearLayout measure as usual.
 */
package com.vivo.ad.dislike;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 不感兴趣弹窗的容器，高度不超过给定的最大值
 */
public class DislikeLayout extends LinearLayout {
    private final int maxHeight;

    public DislikeLayout(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A maxHeight of zero or less turns the cap off, and the parent's spec passes through
        // unchanged.
        if (maxHeight > 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            // Example: with maxHeight 600, a parent spec of EXACTLY 900 becomes AT_MOST 600, while
            // EXACTLY 400 is kept as it is.
            if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
