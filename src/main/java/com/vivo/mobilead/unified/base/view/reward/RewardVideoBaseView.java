/*
 * Base of the full-screen reward video views. Subclasses supply ad binding, listeners, mute and
 * lifecycle handling. This class records where each tap went down and up, and can make the whole
 * view one ad click target. dispatchTouchEvent stores the raw coordinates before the children see
 * the event. The listener that bindClickListener sets reads them when the tap completes, so a
 * click report carries that tap's start and end points.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * A full-screen reward video view as its host Activity drives it: bind the ad, then pass on the
 * Activity's pause/resume/stop/back/destroy.
 */
public abstract class RewardVideoBaseView extends RelativeLayout {
    protected Context mContext;
    /**
     * Raw screen coordinates of the latest ACTION_DOWN and ACTION_UP, written in
     * dispatchTouchEvent and read only when the click built by bindClickListener fires.
     */
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    public RewardVideoBaseView(Context context) {
        this(context, null);
    }

    public RewardVideoBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardVideoBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public abstract void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener);

    public abstract void setMediaListener(MediaListener listener);

    public abstract void setMute(boolean mute);

    public abstract void bindAd(AdItem2 adItem, BackUrlInfo backUrlInfo, String sourceAppend, int adSource,
                                int width, boolean muted);

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    /** Called once the view is built. */
    public void onInit() {
    }

    /**
     * Hooks with empty defaults; only subclasses that react to stop or back need to override them.
     */
    public void onStop() {
    }

    public void onBackPressed() {
    }

    /** Updates the close button's text to the current state. */
    public void refreshCloseText() {
    }

    /** Makes a tap anywhere on the view an ad click when {@code clickable}, else the view takes no taps. */
    protected void bindClickListener(AdItem2 adItem, boolean clickable, final ADWidgetItemClickListener listener) {
        if (!clickable || adItem == null || listener == null) {
            // The order matters: on an Android view, setOnClickListener makes the view clickable
            // even with null, so only the setClickable(false) after it leaves the view untappable.
            setOnClickListener(null);
            setClickable(false);
            return;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is delivered after ACTION_UP, so upX/upY already hold this tap's release
                // point; all four values are screen coordinates, not view-relative ones.
                listener.onItemClick(v, AdClickModel.create(downX, downY, upX, upY, false, ClickMode.CLICK));
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before super dispatches, so taps that a child consumes still update the
        // coordinates; the dispatch result itself is passed through unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getRawX();
            downY = (int) ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) ev.getRawX();
            upY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }
}
