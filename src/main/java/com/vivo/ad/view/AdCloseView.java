/*
 * An AdImageView used as a close or extra widget whose size and visibility come from the widget
 * info; it keeps its parent's click recording and rounded drawing.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.vivo.ad.model.AdWidgetInfo;

/**
 * 广告上的关闭/附加控件，大小与是否显示由 {@link AdWidgetInfo} 决定
 */
public class AdCloseView extends AdImageView {

    public AdCloseView(Context context) {
        this(context, null);
    }

    public AdCloseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdCloseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sizes the widget (16 dp by default) and shows it only when it is enabled. */
    public void setDataToView(AdWidgetInfo widgetInfo) {
        if (widgetInfo == null) {
            setVisibility(GONE);
            return;
        }
        // Existing params are changed in place, so a parent-specific type such as one with margins
        // keeps its other settings; a plain new one is made only when none exist.
        ViewGroup.LayoutParams params = getLayoutParams();
        int width = widgetInfo.getWidth(getContext(), 16);
        int height = widgetInfo.getHeight(getContext(), 16);
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
        // A disabled widget becomes GONE rather than INVISIBLE, so it takes no space in the
        // layout.
        setVisibility(widgetInfo.isEnabled() ? VISIBLE : GONE);
    }
}
