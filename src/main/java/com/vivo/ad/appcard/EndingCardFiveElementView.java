/*
 * Builds a vertically stacked, horizontally centered strip of small gray single-line labels for an
 * ad. The top row holds two text fields and a price, and the second row holds three underlined
 * action links. bindData stores the ad item and position id and fills the labels. Tapping a link
 * records its index in clickPosition, reports the tap through ClickReporter2, then showPopup opens
 * an AdDialog at that index. showPopup does nothing while adModel is null, so bindData must run
 * before a tap can open the dialog.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdContainerLayout;
import com.vivo.ad.view.AdDialog;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.ClickReporter2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class EndingCardFiveElementView extends AdContainerLayout implements S15View {
    private LinearLayout rowLayout;
    private TextView primaryView;
    private TextView secondaryView;
    private TextView priceView;
    private LinearLayout actionRowLayout;
    private TextView firstActionView;
    private TextView secondActionView;
    private TextView thirdActionView;
    private AdDialog popupView;
    private String posId;
    private AdItem2 adModel;
    /**
     * Index of the last tapped link, 0, 1 or 2, passed to AdDialog.show. It starts at 0 and keeps
     * its previous value if the tapped view matches none of the three link ids.
     */
    private int clickPosition;
    // Remembers which link was tapped and opens the matching dialog page.
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The ids compared here come from IdUtils.generateViewId in the constructor, one per
            // link, so a link's position is found by matching its id.
            int id = view.getId();
            if(id == firstActionView.getId()) {
                EndingCardFiveElementView.this.clickPosition = 0;
            } else if(id == secondActionView.getId()) {
                EndingCardFiveElementView.this.clickPosition = 1;
            } else if(id == thirdActionView.getId()) {
                EndingCardFiveElementView.this.clickPosition = 2;
            }

            // The tap is reported before the dialog opens. Reporting runs even when adModel is
            // still null, because the null check lives only in showPopup.
            ClickReporter2.reportFiveElementClick(adModel, posId);
            EndingCardFiveElementView.this.showPopup();
        }
    };
    // Decoded on construction but never read.
    private String  lookupKeyC = StringDecoder.decode(new byte[]{}, 60);
    private String  lookupKeyE = StringDecoder.decode(new byte[]{}, 251);
    private String  lookupKeyA = StringDecoder.decode(new byte[]{}, 159);

    public EndingCardFiveElementView(Context context) {
        super(context);
        // Orientation 1 is vertical and gravity 1 centers children horizontally, so the label row
        // and the link row stack and stay centered.
        this.setOrientation(1);
        this.setGravity(1);
        this.rowLayout = new LinearLayout(context);
        this.rowLayout.setOrientation(0);
        // -2 is WRAP_CONTENT, so each row is only as wide as its labels and dividers.
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(-2, -2);
        rowLp.gravity = 1;
        this.addView(this.rowLayout, rowLp);
        this.primaryView = new TextView(context);
        // Max widths are in dp: 90 for the first label, 180 for the second and 90 for the price.
        // The price is last in its row, so it gets no divider after it.
        this.initTextView(context, this.primaryView, 90, this.rowLayout, true, false);
        this.secondaryView = new TextView(context);
        this.initTextView(context, this.secondaryView, 180, this.rowLayout, true, false);
        this.priceView = new TextView(context);
        this.initTextView(context, this.priceView, 90, this.rowLayout, false, false);
        this.actionRowLayout = new LinearLayout(context);
        rowLp = new LinearLayout.LayoutParams(-2, -2);
        rowLp.gravity = 1;
        this.actionRowLayout.setOrientation(0);
        this.addView(this.actionRowLayout, rowLp);
        this.firstActionView = new TextView(context);
        this.firstActionView.setId(IdUtils.generateViewId());
        this.firstActionView.setOnClickListener(this.clickListener);
        // A maxWidth of 0 leaves the links without a width cap. They are underlined, and only the
        // third one gets no trailing divider.
        this.initTextView(context, this.firstActionView, 0, this.actionRowLayout, true, true);
        this.secondActionView = new TextView(context);
        this.secondActionView.setId(IdUtils.generateViewId());
        this.secondActionView.setOnClickListener(this.clickListener);
        this.initTextView(context, this.secondActionView, 0, this.actionRowLayout, true, true);
        this.thirdActionView = new TextView(context);
        this.thirdActionView.setId(IdUtils.generateViewId());
        this.thirdActionView.setOnClickListener(this.clickListener);
        this.initTextView(context, this.thirdActionView, 0, this.actionRowLayout, false, true);
    }

    @Override
    public void onClick(View v) {
        // The touch coordinates are inherited from AdContainerLayout. Area and jump info come from
        // NativeManager for the clicked view, and the click is reported before the widget
        // listener, if one is set, receives the same model.
        AdClickModel clickModel = AdClickModel.create(this.upRawX, this.upRawY, this.upX, this.upY, false, ClickMode.NORMAL).setArea(NativeManager.getInstance().getArea(v)).setJumpInfo(NativeManager.getInstance().handlerJump(v));
        ClickReporter.report(v, clickModel);
        if(this.widgetClickListener != null) {
            this.widgetClickListener.onItemClick(v, clickModel);
        }

    }

    public void bindData(AdItem2 adItem, String posId) {
        this.adModel = adItem;
        this.posId = posId;
        AdInfo adInfo = adItem.getAdInfo();
        if(adInfo != null) {
            this.primaryView.setText(adInfo.getPrimaryText());
            this.secondaryView.setText(adInfo.getSecondaryText());
            // The price label is a decoded prefix followed by getPriceText. When getAdInfo returns
            // null, these three labels keep their old text, while the link labels below are always
            // set.
            this.priceView.setText(StringDecryptor.decryptString(new byte[]{}, 220) + adInfo.getPriceText());
        }

        this.firstActionView.setText(StringDecryptor.decryptString(new byte[]{}, 48));
        this.secondActionView.setText(StringDecryptor.decryptString(new byte[]{}, 10));
        this.thirdActionView.setText(StringDecoder.decode(new byte[]{}, 80));
    }

    /**
     * Each call appends one label, plus an optional divider, to the end of the given row, so the
     * call order fixes the left-to-right order of labels and dividers.
     */
    private void initTextView(Context context, TextView view, int maxWidth, LinearLayout linearLayout, boolean hasDivider, boolean needUnderline) {
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        if(maxWidth > 0) {
            view.setMaxWidth(DensityUtils.dip2px(context, (float)maxWidth));
        }

        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 9dp tall.
        view.setTextSize(1, 9.0F);
        view.setTextColor(Color.GRAY);
        if(needUnderline) {
            // Flag 8 is Paint.UNDERLINE_TEXT_FLAG. It is OR-ed in so the existing paint flags are
            // kept.
            view.setPaintFlags(view.getPaintFlags() | 8);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        linearLayout.addView(view, layoutParams);
        if(hasDivider) {
            int dividerMargin = DensityUtils.dp2px(context, 6.0F);
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 168)));
            // The divider is 1dp wide and 6dp tall, and dividerMargin also supplies its 6dp left
            // and right margins.
            layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1.0F), dividerMargin);
            // Gravity 17 is CENTER, so the divider sits at the vertical middle of the row.
            layoutParams.gravity = 17;
            layoutParams.setMargins(dividerMargin, 0, dividerMargin, 0);
            linearLayout.addView(divider, layoutParams);
        }

    }

    private void showPopup() {
        if(this.adModel != null) {
            // A new AdDialog is created for each tap from the current ad and position id, and it
            // is shown at the index of the tapped link.
            this.popupView = new AdDialog(this.getContext(), this.adModel, this.posId);
            if(!this.popupView.isShowing()) {
                this.popupView.show(this.clickPosition);
            }

        }
    }
}
