/*
 * Builds the reward video's control bar in code and keeps its countdown, mute and close parts in
 * step with the player, which it reaches only through the VideoControlCallback given to bindAd.
 * Calls must keep an order: initView creates the labels and initLayout then adds the bar to this
 * layout. Every setter that touches a label dereferences it, so calling one before initView
 * throws. bindAd starts the countdown and showRewardedState stops it, while the close button stays
 * hidden until showCloseButton; the retain dialog routes its actions to the callback or the retain
 * listener.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.unified.base.callback.InteractiveRetainClickListener;
import com.vivo.mobilead.unified.base.callback.VideoControlCallback;
import com.vivo.mobilead.unified.base.view.DefaultAdDialog;
import com.vivo.mobilead.unified.base.view.popup.item.ActionItem;
import com.vivo.mobilead.unified.base.view.popup.listener.ActionListener;
import com.vivo.mobilead.util.DensityUtils;
import com.zm.ttds.vivo.R;

/**
 * The reward video's top bar: countdown (then the rewarded state), mute switch, source label and
 * close button; and the retain dialog that a close before the reward opens.
 */
public class VideoControlView extends RelativeLayout {
    private LinearLayout barLayout;
    private TextView countdownView;
    private TextView muteView;
    private TextView sourceView;
    private TextView closeView;
    private AdItem2 adItem;
    private VideoControlCallback callback;
    private InteractiveRetainClickListener retainClickListener;
    private DialogInterface.OnShowListener retainShowListener;
    private String sourceId;
    private boolean muted;
    /**
     * True from bindAd until showRewardedState; false before any bindAd, so early updateCountdown
     * calls change nothing.
     */
    private boolean countingDown;
    private long dspKey;

    public VideoControlView(Context context) {
        super(context);
    }

    /** Builds the bar's parts. */
    public void initView(Context context) {
        int pad = DensityUtils.dip2px(context, 8);
        barLayout = new LinearLayout(context);
        barLayout.setOrientation(LinearLayout.HORIZONTAL);
        barLayout.setGravity(Gravity.CENTER_VERTICAL);
        barLayout.setPadding(pad, pad, pad, pad);
        countdownView = label(context);
        muteView = label(context);
        muteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text flips before the callback is told, so the label changes even when no
                // callback is bound yet.
                setMuteUi(!muted);
                if (callback != null) {
                    callback.onMuteClick();
                }
            }
        });
        sourceView = label(context);
        // Both start hidden; showSourceLabel and showCloseButton are the only code here that makes
        // them visible.
        sourceView.setVisibility(GONE);
        closeView = label(context);
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseClick();
                }
            }
        });
        barLayout.addView(countdownView);
        barLayout.addView(muteView);
        barLayout.addView(sourceView);
        View space = new View(context);
        // A zero-width spacer with weight 1 takes all spare width, pushing the close button to the
        // bar's right end while the other labels stay packed at the left.
        barLayout.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        barLayout.addView(closeView);
    }

    /**
     * Every bar label gets the same look: white 14dp text, 8dp side and 4dp vertical padding, a
     * semi-transparent black pill background, and an 8dp gap on its right (-2 is WRAP_CONTENT).
     */
    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        int pad = DensityUtils.dip2px(context, 8);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(DensityUtils.dip2px(context, 14));
        view.setBackground(bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.rightMargin = pad;
        view.setLayoutParams(lp);
        return view;
    }

    /** Places the bar: style 0 at the top, any other at the bottom. */
    public void initLayout(Context context, int style) {
        LayoutParams lp = new LayoutParams(-1, -2);
        // Only 0 means top; any other value, negatives included, puts the bar at the bottom, and
        // the 20dp top margin is set either way.
        lp.addRule(style == 0 ? ALIGN_PARENT_TOP : ALIGN_PARENT_BOTTOM);
        lp.topMargin = DensityUtils.dip2px(context, 20);
        addView(barLayout, lp);
    }

    public void setMuteUi(boolean muted) {
        this.muted = muted;
        // Shows whatever state is passed in; the mute click passes !muted, so each tap toggles
        // between the two strings.
        muteView.setText(muted ? R.string.adviews_a_mute : R.string.adviews_a_sound);
    }

    public void bindAd(AdItem2 adItem, VideoControlCallback callback) {
        this.adItem = adItem;
        this.callback = callback;
        // Rebinding restarts the countdown even after showRewardedState, and onReady fires
        // synchronously from here.
        countingDown = true;
        if (callback != null) {
            callback.onReady();
        }
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setCloseText(String text) {
        closeView.setText(text);
    }

    /** Shows the ad's source next to the mute switch. */
    public void showSourceLabel(String sourceId) {
        this.sourceId = sourceId;
        String source = adItem != null && adItem.getSourceInfo() != null ? adItem.getSourceInfo().getContent() : null;
        // An empty or missing source leaves the label as it was, hidden unless an earlier call
        // showed it, and getIconStatus reports that state.
        if (!TextUtils.isEmpty(source)) {
            sourceView.setText(source);
            sourceView.setVisibility(VISIBLE);
        }
    }

    public void showRewardedState() {
        countingDown = false;
        countdownView.setText(R.string.adviews_a_rewarded);
    }

    /** Shows the seconds left until the reward. */
    public void updateCountdown(int total, int elapsed) {
        if (!countingDown) {
            return;
        }
        // Clamped at zero: total 30 and elapsed 12 show 18, while elapsed 35 shows 0 rather than
        // -5.
        countdownView.setText(String.valueOf(Math.max(0, total - elapsed)));
    }

    public void showCloseButton() {
        closeView.setVisibility(VISIBLE);
    }

    public boolean isCountingDown() {
        return countingDown;
    }

    public void setInteractiveRetainClickListener(InteractiveRetainClickListener listener) {
        this.retainClickListener = listener;
    }

    public void setRetainReportShowListener(DialogInterface.OnShowListener listener) {
        this.retainShowListener = listener;
    }

    /** Opens the retain dialog: the card (503) and button (505) click the ad, give up (504) closes, continue (502) resumes. */
    public void showRetainDialog() {
        // A new dialog is built on every call, with the current ad and show listener attached
        // before show().
        DefaultAdDialog dialog = new DefaultAdDialog(getContext());
        dialog.bindData(adItem);
        dialog.setOnShowListener(retainShowListener);
        dialog.setActionListener(new ActionListener() {
            @Override
            public void onAction(int code, ActionItem item, ClickMode mode) {
                // Code 502 only resumes through the callback and returns, so it never reaches the
                // retain listener.
                if (code == 502) {
                    if (callback != null) {
                        callback.onResume();
                    }
                    return;
                }
                if (retainClickListener != null) {
                    // Only the release point from the action item is filled in, and every other
                    // code goes to the retain listener with this model; without a listener the
                    // action is dropped.
                    AdClickModel model = new AdClickModel();
                    model.upX = item.getX();
                    model.upY = item.getY();
                    retainClickListener.onRetainClick(model, code);
                }
            }
        });
        dialog.show();
    }

    /** 1 when the source label is shown, else 0. */
    public int getIconStatus() {
        return sourceView.getVisibility() == VISIBLE ? 1 : 0;
    }

    public void setDSPLongKey(long key) {
        this.dspKey = key;
    }

    public void setCloseTextColor(String color) {
        closeView.setTextColor(Color.parseColor(color));
    }

    /** Moves the bar to {@code topMargin} px from the top. */
    public void setTopMargin(Context context, int topMargin) {
        // Before initLayout the bar has no layout params, so nothing changes; afterwards they are
        // RelativeLayout params, which the cast relies on.
        LayoutParams lp = (LayoutParams) barLayout.getLayoutParams();
        if (lp != null) {
            lp.topMargin = topMargin;
            barLayout.setLayoutParams(lp);
        }
    }

    /** Colours of the bar's labels: text, fill and border. */
    public void setStyle(String textColor, String fillColor, String strokeColor) {
        // Color.parseColor throws IllegalArgumentException on an unknown string, and all three
        // colours are parsed before any label is touched.
        int text = Color.parseColor(textColor);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(fillColor));
        bg.setStroke(1, Color.parseColor(strokeColor));
        bg.setCornerRadius(DensityUtils.dip2px(getContext(), 14));
        for (TextView view : new TextView[]{countdownView, muteView, closeView}) {
            view.setTextColor(text);
            // Each label gets its own mutated copy of the drawable, so a later change to one
            // background does not show on the others.
            view.setBackground(bg.getConstantState().newDrawable().mutate());
        }
    }

    public void setRewardCloseBg(Drawable drawable) {
        closeView.setBackground(drawable);
    }
}
