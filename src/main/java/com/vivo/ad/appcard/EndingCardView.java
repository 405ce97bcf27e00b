/*
 * Lays out an end-of-ad card as a RelativeLayout. From top to bottom it holds an app icon, a
 * title, up to two description lines, a row with score, download count and an optional app size,
 * and a full-width download button. In landscape only, a hidden EndingCardFiveElementView is also
 * pinned to the bottom. The orientation seen at construction decides the margins, the corner
 * rounding and whether that five-element strip exists at all. Callers fill the card through the
 * setters and bindAd, and wire clicks through setBtnClick and setClickListener. onTouchEvent
 * records the last touch-up position so the card's own click handler can build an AdClickModel
 * with those coordinates.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.unified.base.view.clickable.AdClickButtonView;
import com.vivo.mobilead.unified.base.view.DownloadButton;
import com.vivo.mobilead.util.AdStyleUtils;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.StringUtils;

import java.io.File;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class EndingCardView extends RelativeLayout implements S15View {
    private com.vivo.ad.appcard.EndingCardFiveElementView fiveElementView;
    private DownloadButton installView;
    private LinearLayout btnLayout;
    private LinearLayout.LayoutParams installViewParams;
    private AdClickButtonView iconView;
    private TextView descView;
    private TextView scoreView;
    private LinearLayout scoreLayout;
    private ImageView scoreIcon;
    private TextView downloadCountView;
    private TextView appSizeView;
    private View scoreDivider;
    private View appSizeDivider;
    private TextView titleView;
    private Context context;
    /**
     * Position of the last ACTION_UP: upX and upY are view-local, upRawX and upRawY are screen
     * coordinates. All four are 0 until the first touch-up.
     */
    private int upX;
    private int upY;
    private int upRawX;
    private int upRawY;
    /**
     * Kept as a field so the layout callback in setDesc can change its topMargin once the
     * description's line count is known.
     */
    private RelativeLayout.LayoutParams btnLayoutParams;
    // Decoded on construction but never read.
    private String  lookupKeyE = StringDecoder.decode(new byte[]{}, 110);
    private String  lookupKeyC = StringDecryptor.decryptString(new byte[]{}, 181);
    private String  lookupKeyA = StringDecoder.decode(new byte[]{}, 21);
    /**
     * Replaced by setBtnText, bindAd, updateFiveElement and setClickListener.
     * getEndingCardFiveElementView and setClickListener read it to decide whether the five-element
     * strip applies.
     */
    private AdItem2 adModel;

    public EndingCardView(Context context) {
        super(context);
        this.initView(context);
    }

    // Remembers where the last touch was released, for click reporting.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP. The coordinates are cast to int, which drops any
        // fraction. The event is still passed to super so normal click handling runs.
        if(event.getAction() == 1) {
            this.upX = (int)event.getX();
            this.upY = (int)event.getY();
            this.upRawX = (int)event.getRawX();
            this.upRawY = (int)event.getRawY();
        }

        return super.onTouchEvent(event);
    }

    public void setAppSize(long size) {
        try {
            // Integer division: for example, 5,000,000 bytes gives 4882, followed by a decoded
            // suffix. The size text and its divider start GONE and become visible only after
            // setText succeeds. Any exception leaves them as they were.
            this.appSizeView.setText(size / 1024L + StringDecryptor.decryptString(new byte[]{}, 30));
            this.appSizeView.setVisibility(View.VISIBLE);
            this.appSizeDivider.setVisibility(View.VISIBLE);
        } catch (Exception var4) {
        }

    }

    public void setBtnClick(ADWidgetItemClickListener listener) {
        // Only the download button is wired here; clicks on the card and the icon are wired
        // separately in setClickListener.
        this.installView.setOnADWidgetClickListener(listener);
    }

    public void setBtnText(AdItem2 item) {
        this.adModel = item;
        this.installView.setText(item);
    }

    public void setDesc(String desc) {
        this.descView.setText(desc);
        // The line count is only known after layout, so the button-row margin is set in a global
        // layout listener rather than right after setText.
        this.descView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Pull the button row closer when the description wraps.
                btnLayoutParams.topMargin = DensityUtils.dip2px(context, descView.getLineCount() > 1 ? 23.0F : 42.0F);
                // Two or more lines give a 23dp top margin, and one line gives 42dp, the same
                // value initView sets. Reassigning the params makes the new margin take effect.
                btnLayout.setLayoutParams(btnLayoutParams);
                // The listener removes itself after its first run, so each setDesc call adjusts
                // the margin exactly once.
                descView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setDownloadCount(String downloadCountStr) {
        this.downloadCountView.setText(downloadCountStr);
    }

    public void setIcon(Bitmap icon) {
        this.iconView.setImageBitmap(icon);
    }

    public void setScore(float score) {
        // String.valueOf on a float always shows a decimal part: 4.5f shows "4.5", and 4f shows
        // "4.0".
        this.scoreView.setText(String.valueOf(score));
    }

    public void setScoreState(boolean hasScore) {
        // GONE hides the whole row, so the download count and app size, which share it, disappear
        // along with the score.
        this.scoreLayout.setVisibility(hasScore ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String bannerTitle) {
        this.titleView.setText(bannerTitle);
    }

    private void initView(Context context) {
        this.context = context;
        // The icon is a 60dp square. Its top margin is 50dp in landscape and 32dp in portrait, and
        // it has 16dp below it.
        int iconWidthHeight = DensityUtils.dip2px(context, 60.0F);
        LayoutParams lp = new LayoutParams(iconWidthHeight, iconWidthHeight);
        lp.topMargin = DensityUtils.dip2px(this.context, (float)(this.isLandscape() ? 50 : 32));
        lp.bottomMargin = DensityUtils.dip2px(this.context, 16.0F);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.iconView = new AdClickButtonView(this.context, 14);
        this.iconView.setId(IdUtils.generateViewId());
        this.addView(this.iconView, lp);
        // Side margins for the title and description are 43dp in landscape and 28dp in portrait.
        // Both are centered under the view above them.
        int margin = DensityUtils.dip2px(this.context, 28.0F);
        int centerHorizontalMargin = DensityUtils.dip2px(this.context, 43.0F);
        lp = new LayoutParams(-2, -2);
        lp.leftMargin = this.isLandscape() ? centerHorizontalMargin : margin;
        lp.rightMargin = this.isLandscape() ? centerHorizontalMargin : margin;
        lp.bottomMargin = DensityUtils.dip2px(this.context, 13.33F);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.BELOW, this.iconView.getId());
        this.titleView = new TextView(this.context);
        this.titleView.setId(IdUtils.generateViewId());
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setIncludeFontPadding(false);
        this.titleView.setTextSize(1, 17.0F);
        this.titleView.setTextColor(Color.BLACK);
        // Gravity 17 is CENTER, so the single-line title is centered within its bounds.
        this.titleView.setGravity(17);
        this.addView(this.titleView, lp);
        lp = new LayoutParams(-2, -2);
        lp.leftMargin = this.isLandscape() ? centerHorizontalMargin : margin;
        lp.rightMargin = this.isLandscape() ? centerHorizontalMargin : margin;
        lp.bottomMargin = DensityUtils.dip2px(this.context, 10.0F);
        lp.addRule(RelativeLayout.BELOW, this.titleView.getId());
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.descView = new TextView(this.context);
        this.descView.setId(IdUtils.generateViewId());
        // The description is capped at two lines with an ellipsis. setDesc depends on this: its
        // line count is either 1 or above 1.
        this.descView.setMaxLines(2);
        // This adds 10px of extra spacing between lines with a multiplier of 1, so a wrapped
        // description grows by line height plus 10px.
        this.descView.setLineSpacing(10.0F, 1.0F);
        this.descView.setTextSize(1, 13.0F);
        this.descView.setEllipsize(TextUtils.TruncateAt.END);
        this.descView.setIncludeFontPadding(false);
        this.descView.setGravity(17);
        this.descView.setTextColor(Color.GRAY);
        this.descView.setGravity(17);
        this.addView(this.descView, lp);
        lp = new LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.BELOW, this.descView.getId());
        this.scoreLayout = new LinearLayout(this.context);
        this.scoreLayout.setId(IdUtils.generateViewId());
        this.scoreLayout.setOrientation(0);
        // Gravity 16 is CENTER_VERTICAL, so the icon, texts and short dividers line up on one
        // horizontal axis.
        this.scoreLayout.setGravity(16);
        this.scoreLayout.setLayoutParams(lp);
        Bitmap scoreIcon = ImageUtils.loadBitmap(context, StringDecoder.decode(new byte[]{}, 62));
        this.scoreIcon = new ImageView(context);
        // The score icon is an 11dp square, followed by the score text with a 1dp left margin.
        int scoreIconWidthHeight = DensityUtils.dp2px(context, 11.0F);
        LinearLayout.LayoutParams scoreIconlp = new LinearLayout.LayoutParams(scoreIconWidthHeight, scoreIconWidthHeight);
        this.scoreIcon.setImageBitmap(scoreIcon);
        this.scoreLayout.addView(this.scoreIcon, scoreIconlp);
        this.scoreView = new TextView(this.context);
        this.scoreView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 185)));
        this.scoreView.setTextSize(1, 13.0F);
        scoreIconlp = new LinearLayout.LayoutParams(-2, -2);
        scoreIconlp.setMargins(DensityUtils.dip2px(this.context, 1.0F), 0, 0, 0);
        this.scoreLayout.addView(this.scoreView, scoreIconlp);
        int margin8 = DensityUtils.dip2px(this.context, 8.0F);
        int margin6 = DensityUtils.dip2px(this.context, 6.0F);
        this.scoreDivider = new View(this.context);
        this.scoreDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 203)));
        // Both dividers in this row are 1dp wide and 8dp tall, with 6dp on each side.
        scoreIconlp = new LinearLayout.LayoutParams(DensityUtils.dip2px(this.context, 1.0F), margin8);
        scoreIconlp.setMargins(margin6, 0, margin6, 0);
        this.scoreLayout.addView(this.scoreDivider, scoreIconlp);
        this.downloadCountView = new TextView(this.context);
        this.downloadCountView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 197)));
        this.downloadCountView.setTextSize(1, 13.0F);
        this.downloadCountView.setLines(1);
        Drawable downloadCountDrawable = ImageUtils.getDrawable(context, StringDecryptor.decryptString(new byte[]{}, 158));
        if(downloadCountDrawable != null) {
            // setCompoundDrawables needs explicit bounds. The drawable's own minimum width and
            // intrinsic height are passed through dip2px as if they were dp values. If the
            // drawable is null, the count shows as text only.
            downloadCountDrawable.setBounds(0, 0, DensityUtils.dip2px(this.context, (float)downloadCountDrawable.getMinimumWidth()), DensityUtils.dip2px(this.context, (float)downloadCountDrawable.getIntrinsicHeight()));
            this.downloadCountView.setCompoundDrawables(downloadCountDrawable, (Drawable)null, (Drawable)null, (Drawable)null);
            this.downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(this.context, 2.0F));
        }

        this.scoreLayout.addView(this.downloadCountView);
        // The app-size divider and text start GONE, and only setAppSize makes them visible.
        this.appSizeDivider = new View(this.context);
        this.appSizeDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 31)));
        this.appSizeDivider.setVisibility(View.GONE);
        scoreIconlp = new LinearLayout.LayoutParams(DensityUtils.dip2px(this.context, 1.0F), margin8);
        scoreIconlp.setMargins(margin6, 0, margin6, 0);
        this.scoreLayout.addView(this.appSizeDivider, scoreIconlp);
        this.appSizeView = new TextView(this.context);
        this.appSizeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 103)));
        this.appSizeView.setTextSize(1, 13.0F);
        this.appSizeView.setLines(1);
        this.appSizeView.setVisibility(View.GONE);
        this.scoreLayout.addView(this.appSizeView);
        this.addView(this.scoreLayout, lp);
        int btnLayoutMargin = DensityUtils.dip2px(this.context, 22.0F);
        int btnLayoutLMargin = DensityUtils.dip2px(this.context, 37.0F);
        this.btnLayout = new LinearLayout(this.context);
        this.btnLayout.setOrientation(0);
        this.btnLayout.setGravity(16);
        // The button row is MATCH_PARENT wide (-1) and 48dp tall, placed below the score row. Its
        // side margins are 37dp in landscape and 22dp in portrait, with 22dp below. The 42dp top
        // margin may later become 23dp through setDesc.
        this.btnLayoutParams = new RelativeLayout.LayoutParams(-1, DensityUtils.dip2px(this.context, 48.0F));
        this.btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.btnLayoutParams.addRule(RelativeLayout.BELOW, this.scoreLayout.getId());
        this.btnLayoutParams.leftMargin = this.isLandscape() ? btnLayoutLMargin : btnLayoutMargin;
        this.btnLayoutParams.rightMargin = this.isLandscape() ? btnLayoutLMargin : btnLayoutMargin;
        this.btnLayoutParams.bottomMargin = btnLayoutMargin;
        this.btnLayoutParams.topMargin = DensityUtils.dip2px(this.context, 42.0F);
        // -1 for both sizes makes the download button fill the whole button row.
        this.installViewParams = new LinearLayout.LayoutParams(-1, -1);
        this.installView = new DownloadButton(this.context);
        this.installView.setGravity(17);
        this.installView.setId(IdUtils.generateViewId());
        this.installView.applyStyle();
        this.btnLayout.addView(this.installView, this.installViewParams);
        this.addView(this.btnLayout, this.btnLayoutParams);
        // Only a landscape card creates the five-element strip, pinned to the bottom with 22dp
        // margins and hidden until updateFiveElement. In portrait fiveElementView stays null,
        // which the later methods check before using it.
        if(this.isLandscape()) {
            lp = new LayoutParams(-2, -2);
            lp.bottomMargin = btnLayoutMargin;
            lp.leftMargin = btnLayoutMargin;
            lp.rightMargin = btnLayoutMargin;
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.fiveElementView = new EndingCardFiveElementView(this.context);
            this.addView(this.fiveElementView, lp);
            this.fiveElementView.setVisibility(View.GONE);
        }

        GradientDrawable gd = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE, and color -1 is opaque white.
        gd.setShape(0);
        gd.setColor(-1);
        int radius = DensityUtils.dp2px(context, 30.0F);
        // The radius is 30dp. The eight-value array holds x and y radius pairs clockwise from
        // top-left, so only the first and last pairs are non-zero in landscape.
        if(this.isLandscape()) {
            // Only the left corners are rounded in landscape.
            gd.setCornerRadii(new float[]{(float)radius, (float)radius, 0.0F, 0.0F, 0.0F, 0.0F, (float)radius, (float)radius});
            this.setBackground(gd);
        } else {
            gd.setCornerRadius((float)radius);
            this.setBackground(gd);
        }

    }

    public void bindAd(AdItem2 adItem, String expiredTime) {
        this.adModel = adItem;
        // Stores the item for later checks, then hands the title, install button and the card
        // itself to AdTextUtils.adjustText. The style and the final int argument (2 or 0) are
        // chosen by orientation.
        AdTextUtils.adjustText(this.context, adItem, this.titleView, expiredTime, this.installView, this, this.isLandscape() ? RoundedDrawableUtils.Style.LANDSCAPE : RoundedDrawableUtils.Style.PORTRAIT, this.isLandscape() ? 2 : 0);
    }

    public void setDefaultDesc() {
        // The description becomes one of four fixed texts, chosen by StringUtils.pickOne.
        this.descView.setText(StringUtils.pickOne(StringDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 53), StringDecryptor.decryptString(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 174)));
    }

    private boolean isLandscape() {
        // 2 is Configuration.ORIENTATION_LANDSCAPE. It is read afresh on each call, while the
        // layout built in initView reflects the orientation at construction.
        return this.context.getResources().getConfiguration().orientation == 2;
    }

    public void updateFiveElement(AdItem2 adItem, String posId) {
        this.adModel = adItem;
        // All three conditions must hold. A card built in portrait has no strip, and an item
        // without five-element info leaves the strip's visibility unchanged.
        if(this.isLandscape() && this.fiveElementView != null && AdStyleUtils.hasFiveElementInfo(adItem)) {
            this.fiveElementView.bindData(adItem, posId);
            this.fiveElementView.setVisibility(View.VISIBLE);
        }

    }

    public void loadIcon(byte[] icon, File cacheDir) {
        // The raw icon bytes and cache directory go straight to the icon view, as an alternative
        // to setIcon's ready Bitmap.
        this.iconView.setImageData(icon, cacheDir);
    }

    public DownloadButton getAdInstallView() {
        return this.installView;
    }

    public LinearLayout getEndingCardBtnLayout() {
        return this.btnLayout;
    }

    public EndingCardFiveElementView getEndingCardFiveElementView() {
        // Returns null in portrait or when the current adModel has no five-element info, so
        // callers must handle null.
        return this.isLandscape() && AdStyleUtils.hasFiveElementInfo(this.adModel)?this.fiveElementView:null;
    }

    public void setClickListener(AdItem2 adItem, final ADWidgetItemClickListener listener) {
        this.adModel = adItem;
        // The icon gets the listener directly, while the card as a whole gets the wrapper below.
        if(listener != null && this.iconView != null) {
            this.iconView.setOnADWidgetClickListener(listener);
        }

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    // This empty model is the fallback: if building or reporting the click throws,
                    // the listener is still called with it.
                    AdClickModel clickModel = new AdClickModel();

                    try {
                        // Uses the coordinates saved by onTouchEvent, plus area and jump info from
                        // NativeManager for the clicked view.
                        clickModel = AdClickModel.create(EndingCardView.this.upRawX, EndingCardView.this.upRawY, EndingCardView.this.upX, EndingCardView.this.upY, false, ClickMode.NORMAL).setArea(NativeManager.getInstance().getArea(view)).setJumpInfo(NativeManager.getInstance().handlerJump(view));
                        ClickReporter.report(view, clickModel);
                    } catch (Throwable var4) {
                    }

                    listener.onItemClick(view, clickModel);
                }
            }
        });
        // The same listener is handed to the five-element strip only when it exists and the
        // current item carries five-element info.
        if(this.isLandscape() && this.fiveElementView != null && AdStyleUtils.hasFiveElementInfo(this.adModel)) {
            this.fiveElementView.setOnADWidgetClickListener(listener);
        }
    }
}
