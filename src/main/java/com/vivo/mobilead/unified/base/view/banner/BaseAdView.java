/*
 * Base for banner ad views. Subclasses build their layout in bindData and give default sizes. This
 * class records touch positions in dispatchTouchEvent for click models, and registerAdView stamps
 * the ad's show time on the first pre-draw pass in which the view is shown. Clicks and close go
 * out through the AdCallback that the host sets.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.util.AdDataUtils;

/**
 * 横幅广告视图的基类：记录点击坐标，绑定广告，首次可见时记下展示时间，把点击/关闭交给 {@link AdCallback}
 */
public abstract class BaseAdView extends FrameLayout {

    public interface AdCallback {
        void onAdClick(View view, AdItem2 adItem, AdClickModel clickModel);

        void onButtonClick(View view, AdItem2 adItem, AdClickModel clickModel);

        void onClose();
    }

    protected AdCallback adCallback;
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    /** State of the last bind still waiting to be shown; null once the views are built. */
    protected Object bindState;
    /** Extra interaction view (slide/shake hint) placed by AdClickUtils. */
    protected View interactionView;
    protected int adSource;

    public BaseAdView(Context context) {
        this(context, null);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void bindData(AdItem2 adItem, int adSource);

    public abstract int getDefaultWidth();

    public abstract int getDefaultHeight();

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Recorded before children see the event, so a child's click handler, which runs on the
        // up, reads this gesture's down and up positions.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) event.getX();
            upY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    /** Notes the ad's show time when the view is first drawn on screen. */
    protected void registerAdView(final View view, final AdItem2 adItem) {
        if (view == null || adItem == null) {
            return;
        }
        // The listener runs before every draw. It is removed on the first pass where isShown() is
        // true, so the show time is written once; passes while the view is hidden or detached keep
        // it waiting.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.isShown()) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    adItem.setShowTime(System.currentTimeMillis());
                }
                // Always true, so the draw is never cancelled.
                return true;
            }
        });
    }

    /** The ad's description, or its app's when the ad has none. */
    protected String getDescriptionText(AdItem2 adItem) {
        String desc = AdDataUtils.getDesc(adItem);
        // Null becomes an empty string, so callers can set the result on a TextView directly.
        return desc == null ? "" : desc;
    }
}
