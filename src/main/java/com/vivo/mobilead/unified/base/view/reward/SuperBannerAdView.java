/*
 * Builds a reward ad screen with an app info panel docked to the right of or below the main
 * content. The panel's size is 70% of the screen's longer side, used as its width in the
 * horizontal layout and as its height in the vertical one. Each layout method creates the panel,
 * binds the ad data, constrains contentLayout to it by id, styles and raises the close/reward
 * view, and queues a 100 ms action view rebuild. Button and background taps on the panel go to
 * adCallback through two listeners, and the background behind everything is white.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import secure.strings.internal.codec.text.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class SuperBannerAdView extends BaseAdView {

    public SuperBannerAdView(Context context) {
        super(context);
    }

    private void initDialogView() {
        // Assigns the appInfoView field that this class uses but does not declare, replacing any
        // panel created earlier.
        appInfoView = new AppInfoView(context);
        appInfoView.setScene(horizontal ? 3 : 1);

        // The shared id is what contentLayout's LEFT_OF or ABOVE rule points to.
        appInfoView.setId(DIALOG_VIEW_ID);

        appInfoView.setDialogListener(dialogListener);

        appInfoView.setBtnClick(btnClickCallback);
        appInfoView.setBgClick(bgClickCallback);
    }

    @Override
    public void onResume() {
        // The panel is resumed only while state equals 1.
        if (state == 1) {
            if (appInfoView != null) {
                appInfoView.resume();
            }
        }
    }

    @Override
    public void hideViews() {
        super.hideViews();
        // The null check lets the views be hidden before any layout method has created the panel.
        if (appInfoView != null) {
            appInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog() {
        // Skipped in full-screen mode; otherwise the panel must already exist.
        if (!fullScreen) {
            appInfoView.show(adModel);
        }
    }

    @Override
    public void initHorizontalBannerLayout() {
        // The panel width comes from the longer screen side, e.g. a 1080 x 2400 screen gives 1680.
        int width = getSuperBiggerBannerMaxProportion();
        initDialogView();
        LayoutParams params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(appInfoView, params);

        // Unlike the popup dialog, the panel gets no orientation style call, only the data.
        appInfoView.bindData(adModel, playable);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(LEFT_OF, appInfoView.getId());
        contentLayout.setLayoutParams(layoutParams);

        // 设置关闭按钮的样式
        rewardView.setStyle(StringDecoder.decode(new byte[]{}, 235),
                ResourceStringDecoder.decode(new byte[]{}, 208), ResourceStringDecoder.decode(new byte[]{}, 78));
        // The close view sits 20 dp from the top and its background is cleared.
        rewardView.setTopMargin(getContext(), DensityUtils.dp2px(getContext(), 20));
        rewardView.bringToFront();
        rewardView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void initVerticalBannerLayout() {
        // The same proportion is used here as the panel height.
        int height = getSuperBiggerBannerMaxProportion();
        initDialogView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(appInfoView, params);

        appInfoView.bindData(adModel, playable);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(ABOVE, appInfoView.getId());
        contentLayout.setLayoutParams(layoutParams);

        // 设置关闭按钮的样式
        rewardView.setTopMargin(getContext(), height - DensityUtils.dp2px(getContext(), 6.67f));
        // The top margin just above is derived from the panel height, so changing the proportion
        // also moves the close view.
        rewardView.bringToFront();
        rewardView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    /**
     * After 100 ms, replaces the action view with a fresh one that has a new generated id and is
     * pinned to the bottom of contentLayout when its params allow.
     */
    private void addActionViewDelayed() {
        // 延迟100ms后重新创建并添加actionview
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                destroyActionView();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(IdUtils.generateViewId());
                    if (actionView.getLayoutParams() instanceof LayoutParams) {
                        ((LayoutParams) actionView.getLayoutParams()).addRule(ALIGN_PARENT_BOTTOM);
                    }
                    contentLayout.addView(actionView);
                }
            }
        }, 100);
    }

    private int getSuperBiggerBannerMaxProportion() {
        // Truncated to int, so for example 0.7 x 2401 = 1680.7 becomes 1680.
        return (int) (Math.max(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()))
                * 0.7f);
    }

    /**
     * Dialog Button
     * 弹窗按钮点击
     */
    public final ADWidgetItemClickListener btnClickCallback = new ADWidgetItemClickListener() {
        @Override
        public void onItemClick(View view, AdClickModel clickModel) {
            // Taps are ignored unless the callback, the ad model and the click model are all
            // present.
            if (adCallback != null && adModel != null && clickModel != null) {
                // Style is 3 in full-screen mode and 0 otherwise.
                int style = fullScreen ? 3 : 0;

                // Coordinates are zeroed before the click is forwarded.
                clickModel.setClickX(0d).setClickY(0d);
                adCallback.onButtonClick(clickModel, style);
            }
        }
    };
    /**
     * Dialog View
     * 弹窗背景点击
     */
    public final ADWidgetItemClickListener bgClickCallback = new ADWidgetItemClickListener() {
        @Override
        public void onItemClick(View view, AdClickModel clickModel) {
            // Forwarded only while interactive is true, always with the value 4.
            if (adCallback != null && interactive && adModel != null && clickModel != null) {
                adCallback.onBackgroundClick(clickModel,
                        4);

            }
        }
    };

    @Override
    public void setData(AdData loader, BackUrlInfo backUrlInfo, String posId, int appType, int orientation, boolean isVideo) {
        super.setData(loader, backUrlInfo, posId, appType, orientation, isVideo);
    }

    @Override
    public void initView() {
        super.initView();
        // White fills any area not covered by the content or the panel.
        setBackgroundColor(Color.WHITE);
    }
}
