/*
 * Base for feed and interstitial info views. initSizes stores the ad and its parameters and sets
 * the density scale that subclasses apply to their sizes; the subclasses then build their layout,
 * including the score-and-size row. This class supplies shared pieces: a translucent rounded
 * background, the ad-tag bar with the source name, and the action button's alpha, bounds and
 * component info for click reports.
 */
package com.vivo.mobilead.unified.base.view.info;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdWidgetView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.unified.base.layout.util.AdLayoutUtils;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.view.ViewUtils;

import org.json.JSONObject;

/**
 * 信息流/插屏信息条的基类：缩放系数、广告数据、关闭按钮与点击回调，以及底部广告标识条
 */
public abstract class BaseAdView extends FrameLayout {
    protected Context context;
    /** Scale of every size, from the width the app asked for (1 = 360 dp wide). */
    protected float density = 1.0f;
    protected AdItem2 adItem;
    protected AdParams adParams;
    protected RelativeLayout closeLayout;
    protected View.OnClickListener closeListener;
    protected ADWidgetItemClickListener widgetClickListener;
    /** The ad's action button, when the view has one. */
    protected View btnView;

    public BaseAdView(Context context) {
        this(context, null, 0);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /** Keeps the ad and its parameters and works out the scale for the ad's type. */
    public void initSizes(AdItem2 adItem, AdParams adParams) {
        this.adItem = adItem;
        this.adParams = adParams;
        // With a null ad the previous scale stays, which is 1.0 on a fresh view.
        if (adItem != null) {
            density = AdLayoutUtils.getWidthScale(adParams, context, adItem.getAdType());
        }
    }

    public abstract LinearLayout createScoreAndSizeLayout(AdInfo adInfo);

    public String getBtnAlpha() {
        // This getter and the next return an empty string rather than null when no button is set.
        return btnView == null ? "" : String.valueOf(ViewUtils.getAlphaPercent(btnView));
    }

    public String getBtnCoordinate() {
        return btnView == null ? "" : ViewUtils.getViewBounds(btnView);
    }

    public JSONObject getBtnCompntInfo() {
        // Unlike the two getters above, this has no null check of its own; btnView is passed to
        // the builder as it is.
        return ClickReporter.buildComponentInfo(btnView);
    }

    public GradientDrawable createBackground(float[] cornerR) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable expects eight values, an x and a y radius for each corner clockwise
        // from top-left; any other length, or null, leaves square corners.
        if (cornerR != null && cornerR.length == 8) {
            drawable.setCornerRadii(cornerR);
        }
        // Black at alpha 0x66 out of 0xFF, about 40 % opaque.
        drawable.setColor(Color.argb(0x66, 0, 0, 0));
        return drawable;
    }

    public AdWidgetView createWidget(Context context) {
        return new AdWidgetView(context);
    }

    public LinearLayout createBottomLayout(AdItem2 adItem, AdParams adParams) {
        return createBottomLayout(adItem, adParams, null);
    }

    /** The ad tag: the ad's source name on a rounded background. */
    public LinearLayout createBottomLayout(AdItem2 adItem, AdParams adParams, float[] cornerR) {
        // Each call builds a new bar and widget, and the caller adds the bar to its own layout.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackground(createBackground(cornerR));
        AdWidgetView widget = createWidget(getContext());
        String source = "";
        // Missing source info gives an empty tag text rather than null.
        if (adItem != null && adItem.getSourceInfo() != null) {
            source = adItem.getSourceInfo().getContent();
        }
        widget.setTagText(null, source, null, false);
        // The tag is as wide as its text and as tall as the bar.
        layout.addView(widget, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public String getDeveloperText(AdInfo adInfo) {
        // A null info or a null developer both give an empty string.
        return adInfo == null || adInfo.getDeveloper() == null ? "" : adInfo.getDeveloper();
    }
}
