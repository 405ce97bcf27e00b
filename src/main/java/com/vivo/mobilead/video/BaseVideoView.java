/*
 * Abstract base of the ad video players: subclasses build their views and playback, and the base
 * adds a shared loading indicator. Callers drive playback through pause, resume, reset and the
 * position queries, and follow its state through a ViewStateObserver.
 */
package com.vivo.mobilead.video;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem2;

/**
 * Base of the ad video players: a frame with a loading indicator on top of the player's own views.
 */
public abstract class BaseVideoView extends RelativeLayout {
    protected View loadingView;

    public BaseVideoView(Context context) {
        super(context);
        // Created here, but shown only once onViewInit adds it to the layout.
        loadingView = new ProgressBar(context);
    }

    /** Builds the player's views; ends by calling {@link #onViewInit()}. */
    public abstract void initView();

    /** Puts the loading indicator, centred, above the player's views. */
    public void onViewInit() {
        // The parent check keeps repeated calls from adding the indicator twice, which addView
        // would reject by throwing.
        if (loadingView.getParent() == null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Added last, so it is drawn above the views that the subclass added before it.
            addView(loadingView, lp);
        }
    }

    public abstract void setAdData(AdItem2 adItem);

    public abstract void setMediaCallback(ViewStateObserver observer);

    /** Position in milliseconds. */
    public abstract int getCurrentPosition();

    /** Length in milliseconds. */
    public abstract int getDuration();

    public abstract int getLastCurrentPosition();

    public abstract void pause();

    public abstract void resume();

    public abstract void reset();

    public abstract void setNeedLooper(boolean needLoop);

    public abstract void setOnTouchListenerIntercept(boolean intercept);
}
