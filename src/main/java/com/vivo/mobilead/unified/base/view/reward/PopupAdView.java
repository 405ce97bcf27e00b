/*
 * Builds a reward ad screen that docks a popup dialog panel beside or below the main content area.
 * Each of the three init*Layout methods creates the dialog, adds it to this layout with a fixed
 * size and edge, binds the ad data to it, and makes contentLayout sit left of or above it by the
 * dialog's id. Each method then places and raises the close/reward view and queues a rebuild of
 * the action view 100 ms later. Two click listeners pass taps on the dialog's button and
 * background to adCallback, and onResume and showDialog act on the dialog built by those methods.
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

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class PopupAdView extends BaseAdView {

    /**
     * Stays null until an init*Layout method runs initDialogView; onResume checks for null, while
     * showDialog and hideViews expect it to be set.
     */
    private AdDialogView dialogView;

    public PopupAdView(Context context) {
        super(context);
    }

    private void initDialogView() {
        dialogView = new AdDialogView(context);
        // The scene is 3 when the inherited horizontal flag is set and 1 otherwise.
        dialogView.setScene(horizontal ? 3 : 1);

        // The fixed id lets contentLayout's LEFT_OF or ABOVE rule refer to the dialog, so it must
        // be set before those rules are added.
        dialogView.setId(DIALOG_VIEW_ID);

        dialogView.setDialogListener(dialogListener);

        dialogView.setBtnClick(btnClickCallback);
        dialogView.setBgClick(bgClickCallback);
    }

    @Override
    public void onResume() {
        // The dialog is resumed only while state equals 1; in any other state this does nothing.
        if (state == 1) {
            if (dialogView != null) {
                dialogView.resume();
            }
        }
    }

    @Override
    public void hideViews() {
        super.hideViews();
        dialogView.setVisibility(View.GONE);
    }

    @Override
    public void showDialog() {
        // In full-screen mode the dialog is not shown at all.
        if (!fullScreen) {
            dialogView.show(adModel);
        }
    }

    @Override
    public void initHorizontalLayout() {
        initDialogView();
        // The panel is 334 dp wide, fills the height and is pinned to the right edge.
        LayoutParams params = new LayoutParams(DensityUtils.dip2px(context, 334), LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(dialogView, params);

        dialogView.applyHorizontalStyle();
        dialogView.bindData(adModel, playable);

        // The cast needs contentLayout to already hold RelativeLayout params; LEFT_OF makes the
        // content fill the width left of the panel.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(LEFT_OF, dialogView.getId());
        contentLayout.setLayoutParams(layoutParams);


        // 设置关闭按钮的样式
        rewardView.setCloseTextColor(StringDecoder.decode(new byte[]{}, 150));
        // The close view sits 20 dp from the top, with its background cleared and its text color
        // and mute state set.
        rewardView.setTopMargin(getContext(), DensityUtils.dp2px(getContext(), 20));
        rewardView.setMuteUi(muteState);
        // Raised so that it draws above the dialog that was added after it.
        rewardView.bringToFront();
        rewardView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void initVerticalLayout() {
        initDialogView();
        // The panel spans the full width, is 334 dp tall and is pinned to the bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 334));
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(dialogView, params);

        dialogView.applyVerticalStyle();
        dialogView.bindData(adModel, playable);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(ABOVE, dialogView.getId());
        contentLayout.setLayoutParams(layoutParams);

        // 设置关闭按钮的样式
        rewardView.setTopMargin(getContext(), DensityUtils.dp2px(getContext(), 350.3f));
        // The close view gets a 350.3 dp top margin and the current mute state.
        rewardView.setMuteUi(muteState);
        rewardView.bringToFront();
        addActionViewDelayed();
    }

    @Override
    public void initSmallVerticalLayout() {
        initDialogView();
        // The small variant uses a shorter panel of 288 dp, and the close view's margin below
        // grows to 449.3 dp.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 288));
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(dialogView, params);

        dialogView.applySmallVerticalStyle();
        dialogView.bindData(adModel, playable);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(ABOVE, dialogView.getId());
        contentLayout.setLayoutParams(layoutParams);

        // 设置关闭按钮的样式
        rewardView.setTopMargin(getContext(), DensityUtils.dp2px(getContext(), 449.3f));
        rewardView.setMuteUi(muteState);
        rewardView.bringToFront();
        addActionViewDelayed();
    }

    /**
     * Posts the rebuild, so it runs after the calling init method has returned and the new views
     * are attached; every call queues one rebuild, and each rebuild destroys the current action
     * view first.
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
                    // A null or non-RelativeLayout params object fails this check, and the view is
                    // then added without the bottom rule.
                    if (actionView.getLayoutParams() instanceof LayoutParams) {
                        ((LayoutParams) actionView.getLayoutParams()).addRule(ALIGN_PARENT_BOTTOM);
                    }
                    // The rule is added before addView so that it takes effect when the view is
                    // attached.
                    contentLayout.addView(actionView);
                }
            }
        }, 100);
    }

    @Override
    public void setData(AdData loader, BackUrlInfo backUrlInfo, String posId, int appType, int orientation, boolean isVideo) {
        super.setData(loader, backUrlInfo, posId, appType, orientation, isVideo);
    }

    /**
     * Dialog Button
     * 弹窗按钮点击
     */
    public final ADWidgetItemClickListener btnClickCallback = new ADWidgetItemClickListener() {
        @Override
        public void onItemClick(View view, AdClickModel clickModel) {
            // The click is dropped when the callback, the ad model or the click model is null.
            if (adCallback != null && adModel != null && clickModel != null) {
                // Style is 3 in full-screen mode and 0 otherwise.
                int style = fullScreen ? 3 : 0;

                // Click coordinates are reset to 0 before forwarding, whatever point was tapped.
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
            // Background taps are forwarded only while interactive is true, always with the value
            // 4.
            if (adCallback != null && interactive && adModel != null && clickModel != null) {
                adCallback.onBackgroundClick(clickModel,
                        4);
            }
        }
    };

    @Override
    public void initView() {
        super.initView();
        // Paints the area behind the content and the dialog black.
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onProgress(long currentTime) {
        super.onProgress(currentTime);
    }
}
