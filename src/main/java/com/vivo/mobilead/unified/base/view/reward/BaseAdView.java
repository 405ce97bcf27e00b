/*
 * Builds the reward video screen in a fixed order. setData stores the inputs, initView adds the
 * video area and top bar, the layout hooks for the orientation run next, and updateHint runs last.
 * The state field moves from 0 to 1 on the first positive video progress, which shows the dialog
 * and the hint text, and to 2 on hideViews. getActionView makes a new open button that reports
 * through AdCallback.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdDialog;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.util.DensityUtils;
import com.zm.ttds.vivo.R;

/**
 * A reward or interstitial video screen with an app panel beside the video (landscape) or under
 * it (portrait). {@link #setData} builds the video area ({@link #contentLayout}) and the top bar
 * ({@link #rewardView}), then the subclass's layout for the orientation; the first progress of the
 * video shows the panel's dialog.
 */
public class BaseAdView extends RelativeLayout {
    /**
     * Generated once when the class loads, so all instances share the same id.
     */
    public static final int DIALOG_VIEW_ID = View.generateViewId();

    /** Clicks on the panel: its button, and the panel itself. */
    public interface AdCallback {
        void onButtonClick(AdClickModel clickModel, int clickType);

        void onBackgroundClick(AdClickModel clickModel, int clickType);
    }

    protected Context context;
    protected boolean horizontal;
    protected AdDialog.DialogListener dialogListener;
    /** 0 before the dialog is shown, 1 while it is shown, 2 once the views are hidden. */
    protected int state;
    /** The panel fills the screen (end card): clicks are reported with type 3. */
    protected boolean fullScreen;
    protected AdItem2 adModel;
    protected boolean playable;
    protected RelativeLayout contentLayout;
    protected VideoControlView rewardView;
    /**
     * initView reads this, so it must be set before setData for the top bar to show it.
     */
    protected boolean muteState;
    protected View actionView;
    protected AdCallback adCallback;
    /** The panel's background takes clicks. */
    protected boolean interactive = true;
    protected AppInfoView appInfoView;
    /**
     * Holds the appType argument passed to setData.
     */
    protected int hintType;
    protected String placementId;
    protected BackUrlInfo backUrlInfo;

    public BaseAdView(Context context) {
        super(context);
        this.context = context;
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public void setDialogListener(AdDialog.DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setMuteState(boolean muteState) {
        this.muteState = muteState;
    }

    /**
     * Binds the ad and builds the screen for {@code orientation} (2 = landscape); a portrait screen
     * lower than 640 dp gets the small layout.
     */
    public void setData(AdData adData, BackUrlInfo backUrlInfo, String posId, int appType, int orientation,
                        boolean isVideo) {
        // adData must be an AdItem2; any other type makes the cast throw.
        this.adModel = (AdItem2) adData;
        this.backUrlInfo = backUrlInfo;
        this.placementId = posId;
        this.horizontal = orientation == 2;
        this.playable = isVideo;
        this.hintType = appType;
        // Runs after all fields are set so the hooks can read them; landscape then gets its layout
        // and banner hooks.
        initView();
        if (horizontal) {
            initHorizontalLayout();
            initHorizontalBannerLayout();
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Height in dp: 1920 px at density 3.0 is 640 dp and gets the normal layout, while
            // 1800 px at 3.0 is 600 dp and gets the small one.
            if (dm.heightPixels / dm.density < 640) {
                initSmallVerticalLayout();
            } else {
                initVerticalLayout();
            }
            initVerticalBannerLayout();
        }
        updateHint();
    }

    /** Builds the video area and the top bar. */
    public void initView() {
        contentLayout = new RelativeLayout(context);
        // Added first, so the top bar added next draws above it.
        addView(contentLayout, new RelativeLayout.LayoutParams(-1, -1));
        rewardView = new VideoControlView(context);
        rewardView.initView(context);
        rewardView.initLayout(context, 0);
        rewardView.setMuteUi(muteState);
        // Full width with wrapped height; with no layout rules it sits at the top.
        addView(rewardView, new RelativeLayout.LayoutParams(-1, -2));
    }

    /**
     * Layout hooks are empty here and a subclass may override them; setData calls only the pair
     * for its orientation.
     */
    public void initHorizontalLayout() {
    }

    public void initVerticalLayout() {
    }

    public void initSmallVerticalLayout() {
    }

    public void initHorizontalBannerLayout() {
    }

    public void initVerticalBannerLayout() {
    }

    /** Shows the default hint of the panel when the hint type asks for it. */
    public void updateHint() {
    }

    /** Shows the ad's own hint text on the panel. */
    public void showHintText() {
    }

    /** Shows the panel's dialog. */
    public void showDialog() {
    }

    public void onResume() {
    }

    /** Video progress: its first tick shows the panel's dialog. */
    public void onProgress(long currentTime) {
        // Only the first positive tick acts. With ticks at 0, 250 and 500 ms, 0 is ignored, 250
        // shows the dialog and 500 finds state 1. After hideViews, state 2 blocks this as well.
        if (state == 0 && currentTime > 0) {
            state = 1;
            showDialog();
            showHintText();
        }
    }

    /** Hides the video area's action view; subclasses hide their panel. */
    public void hideViews() {
        // Set even if the dialog never showed, so later progress cannot show it.
        state = 2;
        if (actionView != null) {
            actionView.setVisibility(GONE);
        }
    }

    /** Removes the action view from the video area. */
    public void destroyActionView() {
        if (actionView != null && actionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionView.getParent()).removeView(actionView);
        }
        // Cleared so that hideViews no longer touches the removed view.
        actionView = null;
    }

    /** A new action button for the bottom of the video area; it reports a button click. */
    public View getActionView() {
        if (adModel == null) {
            // Without an ad there is no button.
            return null;
        }
        // A new, unattached view on each call; the caller adds it to a layout.
        TextView view = new TextView(context);
        view.setText(R.string.adviews_a_open);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        view.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFF456FFF);
        bg.setCornerRadius(DensityUtils.dip2px(context, 22));
        view.setBackground(bg);
        // Full width and 44 dp high, with 20 dp margins on every side.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, DensityUtils.dip2px(context, 44));
        int margin = DensityUtils.dip2px(context, 20);
        lp.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(lp);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adCallback != null) {
                    // When a callback is set, reports a button click of type 2 with a
                    // ClickMode.CLICK model bound to the tapped view.
                    adCallback.onButtonClick(AdClickModel.create(0, 0, 0, 0, true, ClickMode.CLICK).bindView(v), 2);
                }
            }
        });
        return view;
    }
}
