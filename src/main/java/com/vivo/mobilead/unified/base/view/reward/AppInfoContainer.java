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

public class AppInfoContainer extends BaseAdContainer {

    public final ADWidgetItemClickListener adClickCallback =
            new ADWidgetItemClickListener() {
                @Override
                public void onClick(View view, AdClickModel model) {
                    if (adCallback != null && adItem != null && model != null) {
                        int trackType;
                        if (isEndCard) {
                            trackType = 3;
                        } else {
                            trackType = 0;
                        }
                        model.setOffsetX(0.0).setOffsetY(0.0);
                        adCallback.onBtnClick(model, trackType);
                    }
                }
            };

    public final ADWidgetItemClickListener actionClickCallback =
            new ADWidgetItemClickListener() {
                @Override
                public void onClick(View view, AdClickModel model) {
                    if (adCallback != null && bgClickEnabled && adItem != null && model != null) {
                        adCallback.onBgClick(model, 4);
                    }
                }
            };

    public AppInfoContainer(Context context) {
        super(context);
    }

    private void createAdView() {
        appInfoView = new AppInfoView(mContext);
        appInfoView.setScene(isInterstitialScene ? 3 : 1);
        appInfoView.setId(APP_INFO_VIEW_ID);
        appInfoView.setDialogListener(dialogListener);
        appInfoView.setBtnClick(adClickCallback);
        appInfoView.setBgClick(actionClickCallback);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void updateHint() {
        if (hintType == 1 && appInfoView != null) {
            appInfoView.showDefaultHint();
        }
    }

    @Override
    public void hideAdView() {
        super.hideAdView();
        if (appInfoView != null) {
            appInfoView.setVisibility(GONE);
        }
    }

    @Override
    public void showHintText() {
        if (!isEndCard) {
            appInfoView.bindHintText(adItem);
        }
    }

    @Override
    public void initLandscapeLayout() {
        int appViewWidth = (int) (ScreenUtils.getScreenWidth() * 0.7f);
        createAdView();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(appViewWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(appInfoView, params);
        appInfoView.bindAd(adItem, placementId);

        params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        params.addRule(RelativeLayout.LEFT_OF, appInfoView.getId());
        contentLayout.setLayoutParams(params);
        closeView.setStyle(
                StringDecoder.decode(new byte[]{}, 12),
                StringDecoder.decode(new byte[]{}, 136),
                StringDecoder.decode(new byte[]{}, 187));
        closeView.setOffset(getContext(), DensityUtils.dp2px(getContext(), 20));
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void initPortraitLayout() {
        int appViewHeight = (int) (ScreenUtils.getScreenHeight() * 0.7f);
        createAdView();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, appViewHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(appInfoView, params);
        appInfoView.bindAd(adItem, placementId);
        params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, appInfoView.getId());
        contentLayout.setLayoutParams(params);
        closeView.setOffset(getContext(), appViewHeight - DensityUtils.dp2px(getContext(), 6.67f));
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    private void addActionViewDelayed() {
        postDelayed(
                new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        prepareActionView();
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
