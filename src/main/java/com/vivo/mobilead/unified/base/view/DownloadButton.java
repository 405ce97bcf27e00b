/*
 * Draws a rounded blue action button for an ad and turns taps, and slides across it when that is
 * enabled, into ad clicks. dispatchTouchEvent records the down and up positions and swaps the
 * pressed colour. onClick packs those positions and targetView into an AdClickModel, reports it
 * through ClickReporter and passes it to the listener. The label comes from the bound ad, or from
 * setInstallText while a download runs, and resetState puts the ad's label back.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.DensityUtils;

/**
 * 广告的下载/打开按钮：显示按钮文字与安装进度文字，点击时上报并回调
 */
public class DownloadButton extends TextView implements View.OnClickListener {
    private static final int COLOR_NORMAL = Color.rgb(0x41, 0x6F, 0xF9);
    private static final int COLOR_PRESSED = Color.rgb(0x2B, 0x4F, 0xC4);

    /**
     * Last touch-down and touch-up positions in view coordinates (the up can also be the point
     * where a slide fired); onClick copies them into the click model.
     */
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected ADWidgetItemClickListener clickListener;
    /** The view whose download this button shows. */
    protected View downloadView;
    /** The view the click is reported for. */
    protected View targetView;
    protected AdItem2 adItem;
    protected int adSource;
    private boolean scrollClickEnable = true;
    /**
     * Set once a slide has fired a click in the current gesture; the next down and resetState
     * clear it.
     */
    private boolean scrollClicked;

    public DownloadButton(Context context) {
        this(context, null);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clicks are reported for the button itself until bindView names another view.
        targetView = this;
        setGravity(Gravity.CENTER);
        setSingleLine();
        setOnClickListener(this);
        // Runs last so padding and background apply to the built view; the orientation style
        // methods call it again.
        applyStyle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // A new gesture may fire a slide-click again.
                scrollClicked = false;
                setPressedColor(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a down at (10, 10) and a move to (30, 25) give hypot(20, 15) = 25 px,
                // so any slop below 25 px fires the click on that move; later moves in the same
                // gesture do not, because scrollClicked is then set.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (scrollClickEnable && !scrollClicked
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    // a slide over the button counts as a click when allowed
                    scrollClicked = true;
                    upX = (int) event.getX();
                    upY = (int) event.getY();
                    performClick();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stored before super handles the up, so a tap's onClick, which the View triggers
                // from that up, already sees these coordinates; a cancel also restores the idle
                // colour.
                upX = (int) event.getX();
                upY = (int) event.getY();
                setPressedColor(false);
                // After a slide-click the up is consumed here and never reaches the TextView, so
                // the same gesture cannot fire a second click.
                if (scrollClicked) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnADWidgetClickListener(ADWidgetItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setDownloadView(View view) {
        this.downloadView = view;
    }

    public void bindView(View view) {
        // Null falls back to the button itself, so onClick always binds a view.
        this.targetView = view != null ? view : this;
    }

    public void setScrollClcikEnable(boolean enable) {
        this.scrollClickEnable = enable;
    }

    /** Binds the ad whose action the button starts; adSource tells which ad object shows it. */
    public void bindAd(AdItem2 adItem, int adSource) {
        // adItem is replaced even with null, but setText then ignores null, so a null ad leaves
        // the old label on screen.
        this.adItem = adItem;
        this.adSource = adSource;
        setText(adItem);
    }

    /** Shows the action text for the ad (download, open, ...). */
    public void setText(AdItem2 adItem) {
        // Null is ignored, leaving both the stored ad and the shown text unchanged.
        if (adItem != null) {
            this.adItem = adItem;
            setText(AdDataUtils.getButtonText(getContext(), adItem));
        }
    }

    /** Shows the install state (progress, installing, open...) given by the download task. */
    public void setInstallText(String text) {
        setText(text);
    }

    /**
     * Brings back the ad's label over any install text; with no bound ad the current text stays.
     */
    public void resetState() {
        scrollClicked = false;
        setEnabled(true);
        setPressedColor(false);
        if (adItem != null) {
            setText(adItem);
        }
    }

    public void applyStyle() {
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        int paddingH = DensityUtils.dip2px(getContext(), 14);
        int paddingV = DensityUtils.dip2px(getContext(), 6);
        setPadding(paddingH, paddingV, paddingH, paddingV);
        // Resets the background to the idle colour, so calling a style method during a press drops
        // the pressed look.
        setPressedColor(false);
    }

    public void setLandscapeStyle() {
        applyStyle();
        // These are only minimums; text and padding can make the button larger.
        setMinWidth(DensityUtils.dip2px(getContext(), 160));
        setMinHeight(DensityUtils.dip2px(getContext(), 36));
    }

    public void setPortraitStyle() {
        applyStyle();
        setMinWidth(DensityUtils.dip2px(getContext(), 240));
        setMinHeight(DensityUtils.dip2px(getContext(), 42));
    }

    private void setPressedColor(boolean pressed) {
        // A new drawable on each call, so no state carries over from the previous background.
        GradientDrawable background = new GradientDrawable();
        background.setColor(pressed ? COLOR_PRESSED : COLOR_NORMAL);
        background.setCornerRadius(DensityUtils.dip2px(getContext(), 18));
        setBackground(background);
    }

    @Override
    public void onClick(View view) {
        // Without a listener a click is neither reported nor forwarded. The report runs first, so
        // it has already happened even if the listener then throws.
        if (clickListener != null) {
            AdClickModel model = new AdClickModel().setDownX(downX).setDownY(downY)
                    .setUpX(upX).setUpY(upY).setAdClick(true).bindView(targetView);
            ClickReporter.report(view, model);
            clickListener.onItemClick(view, model);
        }
    }
}
