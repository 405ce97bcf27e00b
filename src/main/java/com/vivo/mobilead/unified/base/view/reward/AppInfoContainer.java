/*
 * Builds a reward-ad layout that pairs a white background with an app-info panel. The horizontal
 * layout puts the panel on the right at 70% of screen width, and the vertical one puts it at the
 * bottom at 70% of screen height; in both, the inherited content layout is pinned left of or above
 * the panel. Button clicks in the panel go through adClickCallback to onButtonClick, and
 * background clicks go through actionClickCallback to onBackgroundClick. Each layout method
 * creates the panel, binds the ad, adjusts the reward view and then attaches an action view 100 ms
 * later.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AppInfoContainer extends BaseAdView {

    /**
     * Forwards clicks on the panel's button. The track type is 3 in full-screen mode and 0
     * otherwise. The click coordinates are zeroed before forwarding, and nothing is sent unless
     * the callback, the ad model and the click model are all non-null.
     */
    public final ADWidgetItemClickListener adClickCallback =
            new ADWidgetItemClickListener() {
                @Override
                public void onItemClick(View view, AdClickModel model) {
                    if (adCallback != null && adModel != null && model != null) {
                        int trackType;
                        if (fullScreen) {
                            trackType = 3;
                        } else {
                            trackType = 0;
                        }
                        model.setClickX(0.0).setClickY(0.0);
                        adCallback.onButtonClick(model, trackType);
                    }
                }
            };

    /**
     * Forwards background clicks with code 4 only when the view is interactive; otherwise the
     * click is dropped.
     */
    public final ADWidgetItemClickListener actionClickCallback =
            new ADWidgetItemClickListener() {
                @Override
                public void onItemClick(View view, AdClickModel model) {
                    if (adCallback != null && interactive && adModel != null && model != null) {
                        adCallback.onBackgroundClick(model, 4);
                    }
                }
            };

    public AppInfoContainer(Context context) {
        super(context);
    }

    /**
     * Builds a fresh panel on each call. Scene 3 (horizontal) or 1 reaches ButtonStyleUtils when
     * the panel binds the ad. The fixed id lets contentLayout be placed relative to the panel.
     */
    private void createAdView() {
        appInfoView = new AppInfoView(context);
        appInfoView.setScene(horizontal ? 3 : 1);
        appInfoView.setId(DIALOG_VIEW_ID);
        appInfoView.setDialogListener(dialogListener);
        appInfoView.setBtnClick(adClickCallback);
        appInfoView.setBgClick(actionClickCallback);
    }

    @Override
    public void initView() {
        super.initView();
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void updateHint() {
        // Only hint type 1 replaces the panel's description with the default hint; other types
        // leave it as it is.
        if (hintType == 1 && appInfoView != null) {
            appInfoView.showDefaultHint();
        }
    }

    @Override
    public void hideViews() {
        super.hideViews();
        if (appInfoView != null) {
            appInfoView.setVisibility(GONE);
        }
    }

    @Override
    public void showHintText() {
        // Full-screen mode shows no hint line. This expects a layout method to have created
        // appInfoView already.
        if (!fullScreen) {
            appInfoView.bindHintText(adModel);
        }
    }

    @Override
    public void initHorizontalBannerLayout() {
        // For example, a 1080 px wide screen gives a 756 px wide panel.
        int appViewWidth = (int) (ScreenUtils.getScreenWidth() * 0.7f);
        createAdView();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(appViewWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(appInfoView, params);
        appInfoView.bindAd(adModel, placementId);

        // The content layout must already carry RelativeLayout params; LEFT_OF the panel id keeps
        // the content from overlapping the panel.
        params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        params.addRule(RelativeLayout.LEFT_OF, appInfoView.getId());
        contentLayout.setLayoutParams(params);
        rewardView.setStyle(
                StringDecoder.decode(new byte[]{}, 12),
                StringDecoder.decode(new byte[]{}, 136),
                StringDecoder.decode(new byte[]{}, 187));
        rewardView.setTopMargin(getContext(), DensityUtils.dp2px(getContext(), 20));
        rewardView.bringToFront();
        rewardView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void initVerticalBannerLayout() {
        int appViewHeight = (int) (ScreenUtils.getScreenHeight() * 0.7f);
        createAdView();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, appViewHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(appInfoView, params);
        appInfoView.bindAd(adModel, placementId);
        params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, appInfoView.getId());
        contentLayout.setLayoutParams(params);
        // The reward view is pushed down by the panel height less 6.67 dp; a 2000 px tall screen
        // gives 1400 px minus 6.67 dp in pixels.
        rewardView.setTopMargin(getContext(), appViewHeight - DensityUtils.dp2px(getContext(), 6.67f));
        rewardView.bringToFront();
        rewardView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    /**
     * Runs 100 ms later on the view's queue. Any earlier action view is destroyed first, so
     * repeated layout calls don't stack action views. Bottom alignment is added only when the view
     * already has RelativeLayout params.
     */
    private void addActionViewDelayed() {
        postDelayed(
                new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        destroyActionView();
                        actionView = getActionView();
                        if (null != actionView) {
                            actionView.setId(IdUtils.generateViewId());
                            if (actionView.getLayoutParams()
                                instanceof RelativeLayout.LayoutParams) {
                                ((RelativeLayout.LayoutParams)
                                        actionView.getLayoutParams())
                                        .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            }
                            contentLayout.addView(actionView);
                        }
                    }
                },
                100);
    }
}
