/*
 * Builds a centered vertical card for an ad with these parts in order: icon, title, description, a
 * hidden hint line, a score row (stars, score, download count, size), a click button and an ad
 * mark. bindAd fills these from an AdItem2, and bindHintText or showDefaultHint later swap the
 * description for the hint line. Touches are tracked in two places. dispatchTouchEvent stores the
 * ACTION_UP coordinates that onClick puts into the click model, while onTouchEvent fills
 * touchInfo, which backs getTouchTime, isClicked and isTouchable. Card and icon clicks go to the
 * listener from setBgClick, and button clicks go to the one from setBtnClick.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.appcard.RoundedDrawableUtils;
import com.vivo.ad.appcard.StarRatingView;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.HintInfo;
import com.vivo.ad.view.AdDialog;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.unified.base.view.AdMarkView;
import com.vivo.mobilead.unified.base.view.clickable.AdClickButtonView;
import com.vivo.mobilead.unified.base.view.clickable.ClickAdViewF;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdStyleUtils;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.ButtonStyleUtils;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.PackageUtil;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.SpanUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

import strings.decoder.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AppInfoView extends RelativeLayout
        implements View.OnClickListener, S1View, ClickStatusCallback {
    /**
     * Set by bindAd and null until then; resume checks it before updating the button.
     */
    private AdItem2 adInfo;

    private Context mContext;
    private LinearLayout rootLayout;
    private AdClickButtonView icon;
    private TextView titleView;
    private LinearLayout.LayoutParams titleParams;
    private TextView descView;
    private LinearLayout.LayoutParams descParams;
    private ClickAdViewF scrollButton;
    private AdMarkView adMarkView;
    /**
     * Read only in bindAd when styling the button, so setScene has to come before bindAd to take
     * effect.
     */
    private int scene;

    private TextView hintView;
    /**
     * Y of the last ACTION_DOWN, compared with the ACTION_UP position to tell a move from a tap.
     */
    private float lastTouchY;

    /**
     * Position of the last ACTION_UP, both raw (screen) and view-local; all four stay 0 until the
     * first release.
     */
    private int touchRawX = 0;
    private int touchX = 0;
    private int touchRawY = 0;
    private int touchY = 0;

    private String adLabel = ResourceStringDecoder.decode(new byte[]{}, 23);
    private LinearLayout.LayoutParams scoreParams;
    private StarRatingView ratingBar;
    private String scoreLabel = ResourceStringDecoder.decode(new byte[]{}, 128);
    private TextView downloadCountView;
    private TextView sizeView;
    private String sizeUnit = StringDecoder.decode(new byte[]{}, 123);

    private LinearLayout scoreLayout;
    private TextView scoreView;
    private final TouchInfo touchInfo = new TouchInfo();
    /**
     * bindHintText splits the hint around this separator. The middle color span covers the two
     * characters that start at its position.
     */
    private String scoreSeparator = ResourceStringDecoder.decode(new byte[]{}, 43);

    /**
     * Empty until bindAd runs; the pre-draw pass adjusts the title using this text.
     */
    private String appName = "";
    /**
     * Receives clicks on the card itself through onClick; set by setBgClick.
     */
    private ADWidgetItemClickListener clickListener;

    private String placementId;
    /**
     * Fires once per attach. It unregisters itself first so the adjustment doesn't repeat on every
     * frame, then has AdTextUtils fit the title against the button. Returning true lets the frame
     * draw.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener =
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    AdTextUtils.adjustText(
                            getContext(),
                            adInfo,
                            titleView,
                            appName,
                            scrollButton,
                            AppInfoView.this,
                            RoundedDrawableUtils.Style.APP_INFO, 2);

                    return true;
                }
            };

    public AppInfoView(Context context) {
        this(context, null);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    public AppInfoView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initViews(context);
    }

    /**
     * The order of addView calls fixes the vertical order of the card's parts.
     */
    private void initViews(Context context) {
        mContext = context;
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        icon = new AdClickButtonView(context, DensityUtils.dip2px(context, 16));
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        DensityUtils.dip2px(context, 65.33f), DensityUtils.dip2px(context, 65.33f));
        icon.setLayoutParams(params);
        rootLayout.addView(icon);
        titleView = new TextView(context);
        titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 12);
        titleView.setLayoutParams(titleParams);
        // The title stays on one line, capped at 181 dp and ellipsized at the end.
        titleView.setMaxWidth(DensityUtils.dip2px(context, 181));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        Typeface matchTypeface =
                Typeface.create(StringDecoder.decode(new byte[]{}, 66), Typeface.NORMAL);
        titleView.setTypeface(matchTypeface);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Color.BLACK);
        rootLayout.addView(titleView);
        descView = new TextView(context);
        descParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 4);
        descParams.bottomMargin = DensityUtils.dip2px(context, 4);
        descView.setLayoutParams(descParams);
        descView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, (float) DensityUtils.dip2px(context, 12));
        descView.setMaxLines(2);
        // The width cap is chosen once, at construction: 480 dp in landscape and 300 dp in
        // portrait, with at most two lines.
        descView.setMaxWidth(DensityUtils.dip2px(context, ScreenUtils.isLandscape(getContext())? 480:300));
        descView.setGravity(Gravity.CENTER);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(
                Color.parseColor(ResourceStringDecoder.decode(new byte[]{}, 26)));
        rootLayout.addView(descView);
        hintView = new TextView(getContext());
        LinearLayout.LayoutParams hintParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.gravity = Gravity.CENTER;
        hintParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        hintParams.bottomMargin = DensityUtils.dip2px(getContext(), 8);
        hintView.setLayoutParams(hintParams);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        hintView.setLines(1);
        hintView.setEllipsize(TextUtils.TruncateAt.END);
        hintView.setTypeface(Typeface.DEFAULT_BOLD);
        hintView.setPadding(
                DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        // Stays hidden until bindHintText or showDefaultHint gives it text.
        hintView.setVisibility(GONE);
        rootLayout.addView(hintView, hintParams);
        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        // One params object serves both setLayoutParams and addView.
        ViewGroup.LayoutParams layoutParams =
                scoreParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
        scoreLayout.setLayoutParams(layoutParams);
        rootLayout.addView(scoreLayout, scoreParams);
        ratingBar = new StarRatingView(context);
        LinearLayout.LayoutParams ss =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        ss.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);

        scoreView = new TextView(getContext());
        scoreView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 41)));
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        scoreLayout.addView(ratingBar);
        scoreLayout.addView(scoreView, ss);
        View splitView = new View(context);
        View splitView2 = new View(context);
        // Both separators share these params: 1 dp wide and 8 dp tall, with 5 dp on each side.
        LinearLayout.LayoutParams splitParams =
                new LinearLayout.LayoutParams(
                        DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        splitParams.leftMargin = DensityUtils.dip2px(context, 5);
        splitParams.rightMargin = DensityUtils.dip2px(context, 5);
        splitView.setLayoutParams(splitParams);
        splitView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 147)));

        splitView2.setLayoutParams(splitParams);
        splitView2.setBackgroundColor(Color.parseColor(ResourceStringDecoder.decode(new byte[]{}, 219)));

        downloadCountView = new TextView(context);
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        downloadCountView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 248)));

        Drawable downloadDrawable = ImageUtils.getDrawable(context, StringDecoder.decode(new byte[]{}, 80));
        if (downloadDrawable != null) {
            // setCompoundDrawables draws nothing without bounds. The drawable's minimum width and
            // intrinsic height are treated as dp and converted, so 12 becomes 12 dp in pixels.
            downloadDrawable.setBounds(0, 0, DensityUtils.dip2px(context, downloadDrawable.getMinimumWidth()),
                    DensityUtils.dip2px(context, downloadDrawable.getIntrinsicHeight()));
            downloadCountView.setCompoundDrawables(downloadDrawable, null, null, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5));
        }
        scoreLayout.addView(splitView);
        scoreLayout.addView(downloadCountView);
        sizeView = new TextView(context);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        sizeView.setTextColor(Color.parseColor(ResourceStringDecoder.decode(new byte[]{}, 196)));
        scoreLayout.addView(splitView2);
        scoreLayout.addView(sizeView);
        scrollButton = new ClickAdViewF(context);
        RelativeLayout.LayoutParams params6;
        // Orientation is read only at construction; a later rotation doesn't restyle the button.
        if(ScreenUtils.isLandscape(context)) {
            scrollButton.setLandscapeStyle();
        } else {
            scrollButton.setPortraitStyle();
        }


        scrollButton.setScrollClcikEnable(false);
        LinearLayout.LayoutParams buttonParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = DensityUtils.dip2px(getContext(), 27.67f);
        buttonParams.bottomMargin = DensityUtils.dip2px(getContext(), 12);
        rootLayout.addView(scrollButton, buttonParams);
        adMarkView = new AdMarkView(context);
        rootLayout.addView(adMarkView);
        // Full width and wrap-content height, centered in this layout.
        params6 = new LayoutParams(-1, -2);
        params6.addRule(CENTER_IN_PARENT);
        addView(rootLayout, params6);
        // A tap anywhere on the card that no child handles reaches onClick.
        setOnClickListener(this);
    }



    /**
     * adItem must be non-null. This sets the icon, the title (the app name for app ads), the
     * description, the score row, the button and the ad mark. It also stores the placement id that
     * bindData reuses.
     */
    public void bindAd(@NonNull AdItem2 adItem, String placementId) {
        this.adInfo = adItem;
        this.placementId = placementId;
        String imageUrl = AdDataUtils.getIconUrl(adItem);
        Bitmap icon = null;
        // Images with this suffix are loaded asynchronously as raw data, others come from the cache.
        if (!TextUtils.isEmpty(imageUrl)
                && imageUrl.endsWith(ResourceStringDecoder.decode(new byte[]{}, 209))) {
            // The loader reports back off the UI thread, so the image data is posted to this view
            // before being set.
            ImageLoader.getInstance()
                    .loadImage(
                            imageUrl,
                            new ImageLoadCallback() {
                                @Override
                                public void onFileLoaded(String url, final byte[] data, final File file) {
                                    super.onFileLoaded(url, data, file);
                                    AppInfoView.this.post(
                                            new SafeRunnable() {
                                                @Override
                                                public void safelyRun() {
                                                    AppInfoView.this.icon.setImageData(data, file);
                                                }
                                            });
                                }
                            });
        } else {
            // For any other URL, including an empty one, the icon comes from the resource cache
            // and may be null.
            icon = ResourceCache.getInstance().getBitmap(imageUrl);
        }

        // In the async branch the bitmap is still null here, so the icon is cleared until the
        // loaded data arrives.
        this.icon.setImageBitmap(icon);
        appName = AdDataUtils.getTitle(adItem);
        // App ads with AdInfo use its app name instead of the title.
        if (AdStyleUtils.isAppAd(adItem)) {
            AdInfo adInfo = adItem.getAdInfo();
            if (adInfo != null) {
                appName = adInfo.getAppName();
            }
        }
        titleView.setText(appName);
        descView.setText(AdDataUtils.getDesc(adItem));
        // -1 marks a missing score. With no AdInfo, the score stays -1 and app ads hide the score
        // row.
        float score = -1f;
        String downloadCountText = "";
        long apkSize = 0;
        AdInfo adInfo = adItem.getAdInfo();
        if (adInfo != null) {
            score = adInfo.getScore();
            downloadCountText = adInfo.getDownloadCount();
            apkSize = adInfo.getSize();
        }
        if(AdStyleUtils.isAppAd(adItem)) {
            if (score == -1.0f) {
                setLlScoreState(false);
            } else {
                setLlScoreState(true);
                ratingBar.setRating(score);
                setAppTextScore(score);
                downloadCountView.setText(downloadCountText);
                try {
                    // Integer division by 1024 before the suffix is appended; a size of 5,300,000
                    // is shown as 5175.
                    sizeView.setText(apkSize / 1024 + StringDecoder.decode(new byte[]{}, 40));
                } catch (Exception e) {
                }
            }
        }else{
            setLlScoreState(false);
        }

        scrollButton.setText(adItem);
        // The style depends on the scene set earlier through setScene.
        ButtonStyleUtils.apply(getContext(), scene, adItem, scrollButton);
        adMarkView.bind(this.adInfo, true, placementId);
        adMarkView.bindExtra(this.adInfo, placementId);
        // The ad mark is styled for the orientation at bind time.
        if(ScreenUtils.isLandscape(mContext)){
            adMarkView.setLandscapeStyle();
        }else {
            adMarkView.setPortraitStyle();
        }
    }

    /**
     * Rounds to one decimal, then raises anything below 4.0 to 4.0. For 3.46 that is 34.6, rounded
     * to 35, giving 3.5 and then 4.0; for 4.26 it is 42.6, rounded to 43, giving 4.3.
     */
    private void setAppTextScore(float score) {
        float temp = Math.round(score * 10) / (float) 10;
        if (temp < 4.0f) {
            temp = 4.0f;
        }
        if (scoreView != null) {
            scoreView.setText(String.valueOf(temp));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the row's space, so the button below doesn't move.
     */
    private void setLlScoreState(boolean isShow) {
        if (isShow) {
            scoreLayout.setVisibility(VISIBLE);
        } else {
            scoreLayout.setVisibility(INVISIBLE);
        }
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * Uses only the first hint, and returns early when the config, the list or that hint's text is
     * missing. If the ad's package is installed, the text is replaced and the HintInfo object
     * itself is changed to type 10 with a new extra. The separator is appended when absent and
     * then colors the text; with the separator at index 5 the spans are [0,5), [5,7) and [7,end).
     */
    public void bindHintText(AdItem2 adItem) {
        if (adItem.getAdConfig() == null || adItem.getAdConfig().getHintList() == null) {
            return;
        }
        List<HintInfo> hintList = adItem.getAdConfig().getHintList();
        if (hintList != null && hintList.size() > 0) {
            HintInfo hintBean = hintList.get(0);
            if (hintBean == null || hintBean.getText() == null || hintBean.getText().isEmpty()) {
                return;
            }
            String hintText = hintBean.getText();
            if(adItem.getAdInfo() != null && adItem.getAdConfig() != null){
                if(PackageUtil.isAppInstalled(getContext(), adItem.getAdInfo().getPackageName())){
                    hintText = ResourceStringDecoder.decode(new byte[]{}, 31);
                    hintBean.setType(10);
                    hintBean.setExtra(ResourceStringDecoder.decode(new byte[]{}, 214));
                }
            }
            if(!hintText.contains(scoreSeparator)){
                hintText += scoreSeparator;
            }
            // Three colors: text before the separator, the two separator chars, and the rest.
            SpannableStringBuilder spannableStringBuilder =
                    new SpannableStringBuilder(hintText);
            int splitIndex = hintText.indexOf(scoreSeparator);
            // After the append above the separator is always present, so this branch runs whenever
            // the method gets this far.
            if (splitIndex != -1) {
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 14))),
                        0,
                        splitIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 75))),
                        splitIndex,
                        splitIndex + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 98))),
                        splitIndex + 2,
                        hintText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                hintView.setText(spannableStringBuilder);
                hintView.setVisibility(VISIBLE);
                // The hint takes the description's place rather than adding a line.
                descView.setVisibility(GONE);
            }
        }
    }

    /**
     * Shows fixed styled text regardless of the bound ad, again in place of the description.
     */
    public void showDefaultHint() {
        hintView.setText(
                SpanUtils.createStyledText(
                        ResourceStringDecoder.decode(new byte[]{}, 181),
                        StringDecoder.decode(new byte[]{}, 66),
                        StringDecoder.decode(new byte[]{}, 139),
                        ResourceStringDecoder.decode(new byte[]{}, 197)));
        hintView.setVisibility(VISIBLE);
        descView.setVisibility(GONE);
    }

    public void setDialogListener(AdDialog.DialogListener dialogListener) {
    }

    /** Binds the ad as {@link #bindAd} does, for the popup layouts. */
    public void bindData(AdItem2 adItem, boolean playable) {
        // Reuses the placement id from the last bindAd, which is null if bindAd has never run.
        bindAd(adItem, placementId);
    }

    /** Shows the panel with the ad's hint line. */
    public void show(AdItem2 adItem) {
        // Makes the card visible before filling the hint, so the panel appears even when the ad
        // has no hint.
        setVisibility(VISIBLE);
        bindHintText(adItem);
    }

    /** Back on screen: the button shows the app's current state (installed or not). */
    public void resume() {
        // Re-sets the button text from the bound ad; before bindAd this does nothing.
        if (adInfo != null) {
            scrollButton.setText(adInfo);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on each attach, so the title adjustment runs once after every attach. Removal
        // on detach covers the case where no draw happened in between.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            AdClickModel model =
                    AdClickModel.create(
                            touchRawX,
                            touchRawY,
                            touchX,
                            touchY,
                            false,
                            ClickMode.CLICK).bindView(v);
            ClickReporter.report(v, model);
            clickListener.onItemClick(v, model);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // touchInfo gets the start and end points plus a touch flag and time, which the
        // ClickStatusCallback methods below return.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                // A vertical move consumes the event so it is not handled as a click.
                if (Math.abs(event.getY() - lastTouchY) > 1) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still counts as a touch and records its time, but it has no
                // end point.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every event for the card, including those that end in a child,
        // so these coordinates reflect the latest release anywhere inside the card.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchRawX = (int) ev.getRawX();
            touchRawY = (int) ev.getRawY();
            touchX = (int) ev.getX();
            touchY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

    /**
     * The same listener handles card clicks (through onClick) and icon clicks.
     */
    public void setBgClick(ADWidgetItemClickListener listener) {
        clickListener = listener;
        icon.setOnADWidgetClickListener(listener);
    }

    /**
     * The button gets its own listener, separate from the card and icon.
     */
    public void setBtnClick(ADWidgetItemClickListener listener) {
        if(scrollButton != null){
            scrollButton.setOnADWidgetClickListener(listener);
        }
    }


}
