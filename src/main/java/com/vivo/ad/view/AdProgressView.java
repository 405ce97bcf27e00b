/*
 * A centred, single-line download button. initStyle sets its outline, text colour and text size,
 * and its text comes from the bound ad through AdDataUtils. bindAd keeps the item and the source;
 * a null item leaves the current text as it is.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.DensityUtils;

/**
 * 下载按钮（描边样式）：文字为广告的按钮文案
 */
public class AdProgressView extends TextView {
    private AdItem2 adItem;
    private int adSource;

    public AdProgressView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    /** Colour of the outline and text, and text size in dp. */
    public void initStyle(int color, int textSize) {
        // Only a stroke is set, so the inside stays transparent; the 1 dp line and 4 dp corners
        // are converted to px.
        GradientDrawable background = new GradientDrawable();
        background.setStroke(DensityUtils.dip2px(getContext(), 1), color);
        background.setCornerRadius(DensityUtils.dip2px(getContext(), 4));
        setBackground(background);
        setTextColor(color);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        int padding = DensityUtils.dip2px(getContext(), 4);
        // Only horizontal padding is set, so the height comes from the text and the layout params.
        setPadding(padding, 0, padding, 0);
    }

    public void bindAd(AdItem2 adItem, int adSource) {
        this.adItem = adItem;
        this.adSource = adSource;
        if (adItem != null) {
            setText(AdDataUtils.getButtonText(getContext(), adItem));
        }
    }
}
