/*
 * Shows a rounded card dialog listing the reasons a user can give for disliking an ad, and reports
 * the chosen reason. Builder gathers ad data, token and listeners, then creates, configures and
 * shows a new dialog on each showWithGravity call. The constructor builds the window and a
 * ListView backed by DislikeAdapter. show() fills the list with top-level reasons only when the
 * context is a live Activity, reasons exist and the ad is not yet disliked. Tapping a reason
 * either opens its sub-reasons under a back header or, for a leaf reason, dismisses the dialog,
 * notifies the callback, reports the choice and marks the ad disliked.
 */
package com.vivo.ad.dislike;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.listener.DismissListenerWrapper;
import com.vivo.mobilead.listener.ShowListenerWrapper;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.ReportUtil;

import java.util.ArrayList;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class DislikeDialog extends Dialog {

    private Context context;
    /**
     * Root layout. While sub-reasons are shown it holds the header at index 0 and the list after
     * it, and otherwise only the list.
     */
    private DislikeLayout container;
    private ListView listView;
    private DislikeAdapter adapter;
    private AdData adInfo;
    /**
     * Created on the first visit to sub-reasons and reused afterwards. titleView is assigned
     * inside createHeaderView, so it stays null until then.
     */
    private View headerView;
    private TextView titleView;
    /**
     * Passed through unchanged to the dislike report.
     */
    private String token;
    private DislikeCallback dislikeCallback;

    public DislikeDialog(@NonNull Context context, int gravity, float yOfffset) {
        super(context);
        this.context = context;
        // 初始化样式
        initWindow(gravity, yOfffset);
    }

    @Override
    public void show() {
        // Each guard returns without showing anything: a non-Activity context, a finishing
        // Activity, or an ad with no dislike reasons.
        if(!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if(activity.isFinishing()) {
            return;
        }
        if(adInfo == null || adInfo.getDislikeReasons() == null || adInfo.getDislikeReasons().size() == 0) {
            return;
        }
        // An ad already marked as disliked gets only the toast, not the list. A null ad state
        // skips this check.
        if(adInfo.getAdState() != null && adInfo.getAdState().isDisliked()) {
            showToast();
            return;
        }
        // Resetting before super.show() removes a header left over from an earlier sub-reason
        // visit and restores the top-level reasons.
        refreshList();
        super.show();
    }

    private void showToast() {
        // The cast holds because both callers are only reached after show() has passed its
        // Activity check.
        if(((Activity)context).isFinishing()) {
            return;
        }
        Toast toast = Toast.makeText(context, StringDecoder.decode(new byte[]{}, 54), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void refreshList() {
        // A child count of 2 means the header sits above the list. Removing it and restoring the
        // top-level reasons is also what the back button does.
        if(headerView != null && container.getChildCount() == 2) {
            container.removeView(headerView);
        }
        adapter.setItems(this.adInfo.getDislikeReasons());
    }

    private void initWindow(int gravity, float yOfffset) {
        setFeatureDrawableAlpha(0, 0);
        // Window features must be requested before setContentView, which runs at the end of this
        // method.
        requestWindowFeature(1);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        if(dialogWindow != null) {
            WindowManager.LayoutParams attrs = dialogWindow.getAttributes();
            // The y offset is converted from dp to pixels and applied relative to the chosen
            // gravity. Builder.show() passes 0, so the card stays exactly centred.
            attrs.y = DensityUtils.dp2px(context, yOfffset);
            dialogWindow.setGravity(gravity);
            // A transparent window background lets the rounded corners of the white drawable show
            // through.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if(context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        // 创建窗口内容
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DensityUtils.dp2px(context, 10.0f));
        container = new DislikeLayout(context, DensityUtils.dp2px(context, 249.0f));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackground(drawable);
        adapter = new DislikeAdapter(context);
        listView = new ListView(context);
        listView.setBackground(drawable);
        // Zero divider height, because every row draws its own 0.5 dp divider.
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header is added to the container, not to the ListView, so the position maps
                // straight to the adapter's current list.
                AdItem item = adapter.getItem(position);
                if(item == null) {
                    return;
                }
                // A reason with no nested reasons is final and dispatched at once. Otherwise the
                // list switches to its sub-reasons.
                if(item.getSubReasons() == null || item.getSubReasons().size() == 0) {
                    dispatchDislike(item);
                } else {
                    showSubReasons(item.getTitle(), item.getSubReasons());
                }
            }
        });
        container.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The card is 320 dp wide, and its height follows its content.
        this.setContentView(container, new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 320.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Must be called before show(). Without ad data, show() returns without displaying anything.
     */
    public void setAdData(AdData data, String token) {
        this.adInfo = data;
        this.token = token;
    }

    public void setDislikeListener(DislikeCallback listener) {
        this.dislikeCallback = listener;
    }

    private void dispatchDislike(AdItem item) {
        // Order matters: the dialog closes and the toast shows first, then the callback and the
        // report receive the reason's id. The ad's state is marked last, so a later show() for
        // this ad displays only the toast.
        this.dismiss();
        showToast();
        if(dislikeCallback != null) {
            dislikeCallback.onDislike(item.getId());
        }
        ReportUtil.reportDislike(adInfo, item.getId(), token);
        adInfo.getAdState().setDisliked(true);
    }

    private void showSubReasons(String title, ArrayList<AdItem> reasons) {
        // An empty title or no reasons means nothing happens: no header is added and the list is
        // unchanged.
        if (reasons == null || reasons.size() == 0 || TextUtils.isEmpty(title)) {
            return;
        }
        if (headerView == null) {
            headerView = createHeaderView();
        }
        // The same header and title view are reused, so only the text changes between visits.
        titleView.setText(title);
        // Inserted at index 0 so it sits above the list. refreshList later removes it when it sees
        // two children.
        container.addView(headerView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.showSubItems(reasons);
    }

    private View createHeaderView() {
        RelativeLayout container = new RelativeLayout(context);
        container.setPadding(0, 0, DensityUtils.dp2px(context, 20.33f), 0);
        // padding
        int paddingD = DensityUtils.dip2px(context, 10.0f);
        RelativeLayout backView = new RelativeLayout(context);
        backView.setId(IdUtils.generateViewId());
        backView.setPadding(DensityUtils.dp2px(context, 20.33f), paddingD, paddingD, paddingD);
        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(ImageUtils.getDrawable(context, StringDecoder.decode(new byte[]{}, 21)));
        backView.addView(iconView, new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 7.67f), DensityUtils.dp2px(context, 13.27f)));
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        container.addView(backView, leftParams);
        // The back area returns the dialog to the top-level reasons and removes this header.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });
        // titleView
        titleView = new TextView(context);
        titleView.setId(IdUtils.generateViewId());
        titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 72)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(DensityUtils.dp2px(context, 5.0f), DensityUtils.dp2px(context, 15.33f), DensityUtils.dp2px(context, 5.0f), DensityUtils.dp2px(context, 16.67f));
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title spans from the back area to the right edge, with its text centred in that
        // space.
        centerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        centerParams.addRule(RelativeLayout.RIGHT_OF, backView.getId());
        centerParams.rightMargin = DensityUtils.dip2px(context, 17.67f);
        container.addView(this.titleView, centerParams);
        // divider
        ImageView dividerView = new ImageView(context);
        dividerView.setImageDrawable(new ColorDrawable(Color.parseColor(StringDecoder.decode(new byte[]{}, 64))));
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f));
        bottomParams.addRule(RelativeLayout.BELOW, titleView.getId());
        // The 20.33 dp left margin lines the divider up with the row text below.
        bottomParams.leftMargin = DensityUtils.dp2px(context, 20.33f);
        container.addView(dividerView, bottomParams);
        return container;
    }

    /**
     * Holds settings until showWithGravity. Each call creates a new dialog and copies the current
     * settings into it at that moment.
     */
    public static class Builder {
        private Context context;
        private AdData adInfo;
        private String token;
        private OnDismissListener dismissListener;
        private OnShowListener showListener;
        private DislikeCallback dislikeCallback;
        public Builder(Context context) {
            this.context = context;
        }
        public Builder setAdInfo(AdData adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setOnShowListener(OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder setDislikeListener(DislikeCallback dislikeCallback) {
            this.dislikeCallback = dislikeCallback;
            return this;
        }
        public void show() {
           // Centres the dialog with no vertical offset.
           showWithGravity(Gravity.CENTER, 0.0f);
        }

        public void showWithGravity(int gravity, float yOffset) {
            DislikeDialog dialog = new DislikeDialog(context, gravity, yOffset);
            dialog.setAdData(this.adInfo, this.token);
            dialog.setOnDismissListener(new DismissListenerWrapper<>(dismissListener));
            dialog.setOnShowListener(new ShowListenerWrapper<>(showListener));
            dialog.setDislikeListener(this.dislikeCallback);
            // The dialog may still stay hidden if any guard in DislikeDialog.show() fails.
            dialog.show();
        }
    }

    public interface DislikeCallback {
        /**
         * Receives the id of the chosen final reason, not its title.
         */
        void onDislike(String reason);
    }
}
