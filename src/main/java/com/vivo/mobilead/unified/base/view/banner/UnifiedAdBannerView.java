/*
 * Builds and binds a banner advertisement view. bindData clears the view, recreates a shared set
 * of child views in initViews, then places them with one of four layouts chosen from the ad kind
 * and its material. It then adds a close button and the optional action and close widgets, and
 * registers the view. Clicks reach adCallback three ways: a whole-view tap becomes onAdClick, the
 * action button and its widgets go through widgetClickListener to onButtonClick, and the close
 * icon or widget calls onClose. The getter overrides report the bounds, alpha and overlap of the
 * view, action button and close icon as strings.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.appcard.RoundedDrawableUtils;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdWidgetInfo;
import com.vivo.ad.view.AdCloseView;
import com.vivo.ad.view.AdGifImageView;
import com.vivo.ad.view.AdProgressView;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.listener.AdClickListener;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.unified.base.view.clickable.AdClickDefaultView;
import com.vivo.mobilead.unified.base.view.clickable.AdConditionalInterstitialClickView;
import com.vivo.mobilead.unified.base.view.clickable.ClickAreaAdViewB;
import com.vivo.mobilead.util.AdClickUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdStyleUtils;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewUtils;

import java.io.File;
import java.util.List;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * adCallback, adSource, interactionView, bindState, the touch coordinates downX/downY/upX/upY and
 * registerAdView are not declared here, so they come from BaseAdView. Every child-view field is
 * replaced on each bindData, so no view reference survives from one bind to the next.
 */
public class UnifiedAdBannerView extends BaseAdView implements S8View, AdClickListener {
    private String labelA =
            StringDecoder.decode(
                    new byte[] {},
                    54);
    private String labelB =
            StringDecoder.decode(
                    new byte[] {},
                    250);
    private String labelC =
            StringDecoder.decode(
                    new byte[] {},
                    195);

    /**
     * Ad from the latest bindData. Click listeners read it through getAdModel, so a click always
     * reports the ad that is currently bound.
     */
    private AdItem2 ad;
    // 叠加在关闭按钮上的关闭控件
    private AdCloseView closeWidget;
    /**
     * Holds closeIcon and, when enabled, closeWidget on top of it. It is added to this view last,
     * so it comes after the content in child order.
     */
    private RelativeLayout closeContainer;
    private RelativeLayout contentLayout;
    /**
     * Icon at the left of the detail and banner layouts. The text column is placed relative to its
     * generated id.
     */
    private ClickAreaAdViewB iconView;
    private TextView titleText;
    private ImageView typeIcon;
    /**
     * Created only by buildDetailLayout. In the other layouts it is never set on the current bind.
     */
    private AdProgressView downloadButton;
    private TextView downloadCountText;
    private TextView extraInfoText;
    private ImageView arrowIcon;
    private TextView descriptionText;
    /**
     * Holds actionView and any extraWidget. Its generated id anchors the right edge of the text
     * column in every layout.
     */
    private RelativeLayout actionContainer;
    private ImageView closeIcon;
    /**
     * Main call-to-action. getBtnCoordinate and getBtnAlpha measure this view.
     */
    private AdConditionalInterstitialClickView actionView;
    /**
     * Optional click widget from the ad's action widget info. When it is present, it takes over
     * button-click reporting from actionView.
     */
    private AdClickDefaultView extraWidget;

    private TextView titleSubText;
    private TextView sizeText;
    private TextView developerText;

    public UnifiedAdBannerView(Context context) {
        this(context, null);
    }

    public UnifiedAdBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain into this one. No children are built until bindData runs.
     */
    public UnifiedAdBannerView(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds the whole view for item2. Any earlier content is removed first by initViews, so
     * calling this again with a new ad replaces the old layout rather than stacking on it.
     */
    @Override
    public void bindData(AdItem2 item2, int position) {
        ad = item2;
        initViews(getContext());
        // App, rpk and appointment ads use the icon-based layouts, either detail or banner
        // depending on AdStyleUtils. Every other ad uses the text-only layout or the
        // image-background layout.
        boolean disableDetail =
                item2.isAppAd()
                        || item2.isRpkAd()
                        || item2.isAppointmentAd();
        if (disableDetail) {
            if (AdStyleUtils.isAppDetailStyle(item2)) {
                buildDetailLayout(item2);
            } else {
                buildBannerLayout(item2);
            }
        } else {
            AdMaterial material = item2.getMaterial();
            // isSimple is true when there is no material, a null image list, or an empty one. For
            // example, a material with zero image URLs takes the text-only layout. The int in the
            // middle only feeds the comparison with 0.
            boolean isSimple = (material == null || material.getImageUrls() == null || material.getImageUrls().size() <= 0 ? 1 : 0) != 0;
            if (isSimple) {
                buildSimpleLayout(item2);
            } else {
                buildImageBackgroundLayout(item2);
            }
        }
        // buildCloseButton must run before bindCloseWidget, because the latter reads and resizes
        // closeIcon's layout params. Both widget binders rely on actionContainer and
        // closeContainer already existing.
        buildCloseButton();
        bindExtraWidget(item2);
        bindCloseWidget(item2);
        bindState = null;
        registerAdView(this, item2);
    }

    /**
     * Removes the previous children and recreates every shared child view with its base styling.
     * Build methods later pick a subset of these views and restyle some of them; the
     * image-background layout, for instance, turns the text white.
     */
    private void initViews(Context context) {
        removeAllViews();
        // A tap on the ad body builds a click model from the stored touch coordinates with
        // ClickMode.VIEW. It adds jump info and area from NativeManager, reports it, then forwards
        // it as onAdClick.
        setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adCallback != null) {
                            AdClickModel clickModel = new AdClickModel();
                            try {
                                clickModel =
                                        AdClickModel.create(
                                                        downX,
                                                        downY,
                                                        upX,
                                                        upY,
                                                        false,
                                                        ClickMode.VIEW)
                                                .setJumpInfo(
                                                        NativeManager.getInstance()
                                                                .handlerJump(v))
                                                .setArea(NativeManager.getInstance().getArea(v));
                                ClickReporter.report(v, clickModel);
                            } catch (Throwable e) {
                                // ignore
                            }
                            adCallback.onAdClick(v, ad, clickModel);
                        }
                    }
                });
        // Rounded base background with radius 16. The image-background layout may later replace it
        // with a blurred picture.
        setBackground(
                RoundedDrawableUtils.createRoundedDrawable(
                        getContext(),
                        16f,
                        StringDecoder.decode(
                                new byte[] {},
                                166)));

        // Gives a 60x60 dp icon with 15 dp left margin and 14 dp top and bottom margins. With the
        // 90 dp default height, that fills 14 + 60 + 14 = 88 dp.
        iconView = new ClickAreaAdViewB(context, DensityUtils.dip2px(context, 15));
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        DensityUtils.dip2px(context, 60), DensityUtils.dip2px(context, 60));
        layoutParams.leftMargin = DensityUtils.dip2px(context, 15);
        layoutParams.topMargin = DensityUtils.dip2px(context, 14);
        layoutParams.bottomMargin = DensityUtils.dip2px(context, 14);
        iconView.setLayoutParams(layoutParams);
        // A generated id is needed because the text column uses RIGHT_OF (rule 1) against this
        // view.
        iconView.setId(IdUtils.generateViewId());
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Icon taps are reported as ad clicks using the model the icon view builds itself. This
        // differs from the button path, which reports onButtonClick.
        iconView.setOnADWidgetClickListener(
                new ADWidgetItemClickListener() {
                    @Override
                    public void onItemClick(View view, AdClickModel clickModel) {
                        if (adCallback != null) {
                            adCallback.onAdClick(view, ad, clickModel);
                        }
                    }
                });
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleText.setTextColor(Color.BLACK);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        // An 8x9 dp tag image with a 3 dp gap before it. The banner layout places it ahead of the
        // download count.
        typeIcon = new ImageView(context);
        LinearLayout.LayoutParams typeParams =
                new LinearLayout.LayoutParams(
                        DensityUtils.dip2px(context, 8), DensityUtils.dip2px(context, 9));
        typeParams.rightMargin = DensityUtils.dip2px(context, 3);
        Drawable tag =
                ImageUtils.getDrawable(
                        context,
                        StringDecoder.decode(
                                new byte[] {},
                                231));
        typeIcon.setImageDrawable(tag);
        typeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        typeIcon.setLayoutParams(typeParams);
        downloadCountText = new TextView(context);
        downloadCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        downloadCountText.setTextColor(
                Color.parseColor(
                        StringDecoder.decode(
                                new byte[] {},
                                235)));
        downloadCountText.setSingleLine();
        downloadCountText.setIncludeFontPadding(false);
        extraInfoText = new TextView(context);
        extraInfoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        extraInfoText.setTextColor(
                Color.parseColor(
                        StringDecryptor.decrypt(
                                new byte[] {},
                                47)));
        extraInfoText.setSingleLine();
        extraInfoText.setAlpha(0.7f);
        extraInfoText.setIncludeFontPadding(false);
        // Small trailing arrow with a 4.3 dp left margin. The banner layout places it after the
        // extra info text.
        arrowIcon = new ImageView(context);
        Drawable ic =
                ImageUtils.getDrawable(
                        context,
                        StringDecryptor.decrypt(
                                new byte[] {},
                                28));
        arrowIcon.setImageDrawable(ic);
        LinearLayout.LayoutParams arrowParams =
                new LinearLayout.LayoutParams(
                        DensityUtils.dip2px(context, 7.42f),
                        DensityUtils.dip2px(context, 7.4f));
        arrowParams.leftMargin = DensityUtils.dip2px(context, 4.3f);
        arrowIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        arrowIcon.setLayoutParams(arrowParams);
        descriptionText = new TextView(context);
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descriptionText.setTextColor(Color.BLACK);
        descriptionText.setAlpha(0.5f);
        descriptionText.setSingleLine();
        descriptionText.setEllipsize(TextUtils.TruncateAt.END);
        titleSubText = new TextView(context);
        titleSubText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleSubText.setTextColor(
                Color.parseColor(
                        StringDecoder.decode(
                                new byte[] {},
                                13)));
        titleSubText.setSingleLine();
        titleSubText.setAlpha(0.5f);
        sizeText = new TextView(context);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        sizeText.setTextColor(
                Color.parseColor(
                        StringDecoder.decode(
                                new byte[] {},
                                207)));
        sizeText.setSingleLine();
        sizeText.setAlpha(0.5f);
        developerText = new TextView(context);
        developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        developerText.setTextColor(
                Color.parseColor(
                        StringDecryptor.decrypt(
                                new byte[] {},
                                137)));
        developerText.setSingleLine();
        developerText.setEllipsize(TextUtils.TruncateAt.END);
        // Sized wrap-width by full height, with ALIGN_PARENT_RIGHT (11) and CENTER_VERTICAL (15)
        // and a 15 dp right margin. The image-background and simple layouts re-add it with fresh
        // params carrying the same rules.
        actionContainer = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams containerParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        actionView = new AdConditionalInterstitialClickView(context);
        RelativeLayout.LayoutParams actionParams =
                new RelativeLayout.LayoutParams(-2, -2);
        actionParams.addRule(15);
        actionView.setLayoutParams(actionParams);
        actionContainer.setId(IdUtils.generateViewId());
        containerParams.addRule(11);
        containerParams.addRule(15);
        containerParams.rightMargin = DensityUtils.dip2px(context, 15);
        actionContainer.setLayoutParams(containerParams);
        actionContainer.addView(actionView);
        // This is the default button listener. bindExtraWidget clears it when an enabled extra
        // widget takes over.
        actionView.setOnADWidgetClickListener(widgetClickListener);
    }

    /**
     * Detail layout for app-like ads. It puts the icon on the left and the action on the right.
     * Between them sit three rows: the title, then version and size, then developer and a download
     * progress view.
     */
    private void buildDetailLayout(AdItem2 item2) {
        Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams textParams =
                new RelativeLayout.LayoutParams(-2, -2);
        textParams.leftMargin = DensityUtils.dip2px(context, 10);
        textParams.rightMargin = DensityUtils.dip2px(context, 11);
        textParams.addRule(15);
        // Rule 1 is RIGHT_OF and rule 0 is LEFT_OF, so the text column fills the gap between
        // iconView and actionContainer. Both ids must already be set, which initViews does.
        textParams.addRule(1, iconView.getId());
        textParams.addRule(0, actionContainer.getId());
        LinearLayout infoRow = new LinearLayout(context);
        infoRow.setGravity(Gravity.CENTER_VERTICAL);
        infoRow.setOrientation(LinearLayout.HORIZONTAL);
        infoRow.addView(titleSubText);
        View divider = new View(context);
        LinearLayout.LayoutParams dividerParams =
                new LinearLayout.LayoutParams(
                        DensityUtils.dip2px(context, 1),
                        DensityUtils.dip2px(context, 10));
        dividerParams.leftMargin = DensityUtils.dip2px(context, 7);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 7);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(
                Color.parseColor(
                        StringDecoder.decode(
                                new byte[] {},
                                214)));
        infoRow.addView(divider);
        infoRow.addView(sizeText);
        LinearLayout actionRow = new LinearLayout(context);
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        actionRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams devParams =
                new LinearLayout.LayoutParams(-2, -2);
        // The developer name takes all spare width (weight 1). The divider and progress view take
        // none (weight 0), so a long name is ellipsized instead of pushing them out.
        devParams.weight = 1.0f;
        actionRow.addView(developerText, devParams);
        View vLine = new View(context);
        int margin = DensityUtils.dip2px(context, 4);
        LinearLayout.LayoutParams vLineParams =
                new LinearLayout.LayoutParams(
                        DensityUtils.dip2px(context, 1),
                        DensityUtils.dip2px(context, 8));
        vLineParams.leftMargin = margin;
        vLineParams.rightMargin = margin;
        vLineParams.weight = 0.0f;
        vLine.setBackgroundColor(
                Color.parseColor(
                        StringDecryptor.decrypt(
                                new byte[] {},
                                149)));
        actionRow.addView(vLine, vLineParams);
        LinearLayout.LayoutParams progressParams =
                new LinearLayout.LayoutParams(-1, -2);
        progressParams.weight = 0.0f;
        downloadButton = new AdProgressView(getContext());
        downloadButton.initStyle(
                Color.parseColor(
                        StringDecoder.decode(
                                new byte[] {},
                                155)),
                9);
        downloadButton.setId(IdUtils.generateViewId());
        actionRow.addView(downloadButton, progressParams);
        textLayout.addView(titleText);
        LinearLayout.LayoutParams infoParams =
                new LinearLayout.LayoutParams(-2, -2);
        infoParams.topMargin = DensityUtils.dip2px(context, 4);
        textLayout.addView(infoRow, infoParams);
        LinearLayout.LayoutParams actionParams =
                new LinearLayout.LayoutParams(-2, -2);
        actionParams.topMargin = DensityUtils.dip2px(context, 4);
        textLayout.addView(actionRow, actionParams);
        // The inherited interactionView is passed in and reassigned, so the utility can reuse or
        // replace the one from an earlier bind. Here it is attached inside the text column.
        interactionView = AdClickUtils.addInteractionView(getContext(), textLayout, item2, interactionView, widgetClickListener);

        contentLayout.addView(iconView);
        contentLayout.addView(textLayout, textParams);
        contentLayout.addView(actionContainer);
        loadImageInto(iconView, AdDataUtils.getIconUrl(item2));
        AdInfo appInfo = item2.getAdInfo();
        if (appInfo != null) {
            // For appointment ads the info row is hidden, and this method sets neither the
            // version, size, developer nor title text.
            if (item2.isAppointmentAd()) {
                infoRow.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(appInfo.getVersionName())) {
                    String tmpVersion =
                            StringDecoder.decode(
                                            new byte[] {},
                                            13)
                                    + appInfo.getVersionName();
                    String version;
                    // The prefixed version string is capped at 8 characters. For example, a
                    // 12-character combined string keeps characters 0 through 7.
                    if (tmpVersion.length() > 8) {
                        version = tmpVersion.substring(0, 8);
                    } else {
                        version = tmpVersion;
                    }
                    titleSubText.setText(version);
                }

                // The size is divided by 1024 and truncated to an int, then raised to at least 1.
                // So 2048 gives 2, 2047 gives 1, and 500 or any negative value shows 1.
                int size = (int) (appInfo.getSize() / 1024);
                if (size <= 0) {
                    size = 1;
                }
                sizeText.setText(
                        String.valueOf(size)
                                + StringDecryptor.decrypt(
                                        new byte[] {},
                                        225));

                developerText.setText(appInfo.getDeveloper());
                AdTextUtils.setTitleText(getContext(), item2, titleText, appInfo.getAppName());
            }
        } else {
            infoRow.setVisibility(View.GONE);
        }
        // The progress view is bound with the inherited adSource on every path, including when
        // appInfo is null.
        downloadButton.bindAd(item2, adSource);
        actionView.resetState();
        actionView.applyStyle();
        actionView.setText(item2);
    }

    /**
     * Banner layout for app-like ads. It has the icon on the left, then a column with the title,
     * an info row and a description, with the action on the right. The info row holds the tag
     * icon, download count, divider, extra info text and arrow.
     */
    private void buildBannerLayout(AdItem2 item2) {
        Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams textParams =
                new RelativeLayout.LayoutParams(-2, -2);
        textParams.leftMargin = DensityUtils.dip2px(context, 10);
        textParams.rightMargin = DensityUtils.dip2px(context, 11);
        textParams.addRule(15);
        textParams.addRule(1, iconView.getId());
        textParams.addRule(0, actionContainer.getId());
        LinearLayout infoRow = new LinearLayout(context);
        infoRow.setGravity(Gravity.CENTER_VERTICAL);
        infoRow.setOrientation(LinearLayout.HORIZONTAL);
        infoRow.addView(typeIcon);
        infoRow.addView(downloadCountText);
        View divider = new View(context);
        LinearLayout.LayoutParams dividerParams =
                new LinearLayout.LayoutParams(
                        DensityUtils.dip2px(context, 1),
                        DensityUtils.dip2px(context, 8f));
        dividerParams.leftMargin = DensityUtils.dip2px(context, 7);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 7);
        dividerParams.topMargin = DensityUtils.dip2px(context, 0.33f);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(
                Color.parseColor(
                        StringDecoder.decode(
                                new byte[] {},
                                73)));
        divider.setAlpha(0.7f);
        infoRow.addView(divider);
        infoRow.addView(extraInfoText);
        infoRow.addView(arrowIcon);
        textLayout.addView(titleText);
        int margin = DensityUtils.dip2px(context, 4);
        LinearLayout.LayoutParams infoParams =
                new LinearLayout.LayoutParams(-2, -2);
        infoParams.topMargin = margin;
        textLayout.addView(infoRow, infoParams);
        LinearLayout.LayoutParams descParams =
                new LinearLayout.LayoutParams(-2, -2);
        descParams.topMargin = margin;
        textLayout.addView(descriptionText, descParams);
        // The interaction view is attached to the text column before that column is placed into
        // contentLayout.
        interactionView = AdClickUtils.addInteractionView(getContext(), textLayout, item2, interactionView, widgetClickListener);
        contentLayout.addView(iconView);
        contentLayout.addView(textLayout, textParams);
        contentLayout.addView(actionContainer);
        loadImageInto(iconView, AdDataUtils.getIconUrl(item2));
        AdMaterial material = item2.getMaterial();
        if (material != null) {
            // The title is set only when material exists. Otherwise titleText keeps the empty text
            // it was created with.
            AdTextUtils.setTitleText(getContext(), item2, titleText, material.getTitle());
        }
        AdInfo appInfo = item2.getAdInfo();
        if (appInfo != null) {
            if (item2.isAppointmentAd()) {
                infoRow.setVisibility(View.GONE);
            } else {
                // The raw download count is shown with no formatting or unit.
                downloadCountText.setText(String.valueOf(appInfo.getDownloadCount()));
                extraInfoText.setText(formatDescription(appInfo));
            }
        } else {
            infoRow.setVisibility(View.GONE);
        }
        // The description is filled on every path, including appointment ads whose info row is
        // hidden.
        descriptionText.setText(getDescriptionText(item2));
        actionView.resetState();
        actionView.applyStyle();
        actionView.setText(item2);
    }

    /**
     * Image-background layout. An outer rounded frame holds a 52 dp strip centered vertically,
     * with white shadowed text on the left and the action on the right. The first material image
     * from the cache becomes the strip's background. A scaled, blurred, rounded copy of that image
     * becomes this view's background.
     */
    private void buildImageBackgroundLayout(AdItem2 item2) {
        Context context = getContext();
        FrameLayout outer = new FrameLayout(context);
        FrameLayout.LayoutParams outerParams =
                new FrameLayout.LayoutParams(
                        getDefaultWidth(), getDefaultHeight());
        outer.setBackground(
                RoundedDrawableUtils.createRoundedDrawable(
                        context,
                        16f,
                        StringDecryptor.decrypt(
                                new byte[] {},
                                158)));
        addView(outer, outerParams);
        contentLayout = new RelativeLayout(context);
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        // Overrides the black title styling from initViews. A later bind starts from fresh black
        // views again, because initViews recreates them.
        titleText.setTextColor(Color.WHITE);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setShadowLayer(
                4,
                0,
                4,
                Color.parseColor(
                        StringDecryptor.decrypt(
                                new byte[] {},
                                40)));
        descriptionText.setTextColor(Color.WHITE);
        descriptionText.setTypeface(Typeface.DEFAULT_BOLD);
        descriptionText.setShadowLayer(
                4,
                0,
                4,
                Color.parseColor(
                        StringDecoder.decode(
                                new byte[] {},
                                107)));
        // Resets the 0.5 alpha that initViews gave the description, so the white text is fully
        // opaque over the image.
        descriptionText.setAlpha(1f);
        textLayout.addView(titleText);
        textLayout.addView(descriptionText);
        RelativeLayout.LayoutParams textParams =
                new RelativeLayout.LayoutParams(-2, -2);
        textParams.leftMargin = DensityUtils.dip2px(context, 24);
        float verticalMargin = DensityUtils.dip2px(context, 27);
        textParams.topMargin = (int) verticalMargin;
        textParams.bottomMargin = (int) verticalMargin;
        textParams.addRule(15);
        textParams.addRule(0, actionContainer.getId());
        textParams.addRule(9);
        contentLayout.addView(textLayout, textParams);
        RelativeLayout.LayoutParams actionParams =
                new RelativeLayout.LayoutParams(-2, -2);
        actionParams.addRule(15);
        actionParams.addRule(11);
        actionParams.rightMargin = DensityUtils.dip2px(context, 15);
        // Re-adding with new params replaces the ones set in initViews. It keeps right alignment,
        // vertical centering and the 15 dp right margin.
        contentLayout.addView(actionContainer, actionParams);
        actionView.resetState();
        actionView.applyStyle();
        actionView.setText(item2);
        AdMaterial material = item2.getMaterial();
        if (material != null) {
            AdTextUtils.setTitleText(getContext(), item2, titleText, material.getTitle());
            List<String> urls = material.getImageUrls();
            if (urls != null && !urls.isEmpty()) {
                String bgUrl = urls.get(0);
                // Only the resource cache is consulted here. If the first image is not cached,
                // neither the strip background nor the blurred view background is set, and the
                // base rounded background stays.
                Bitmap bitmap = ResourceCache.getInstance().getBitmap(bgUrl);
                if (bitmap != null) {
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    contentLayout.setBackground(drawable);
                    // The copy is scaled to the default width and height before blurring, so the
                    // blurred background matches the view size. The unscaled bitmap remains in use
                    // as the strip background.
                    bitmap =
                            BitmapUtils.scale(
                                    bitmap,
                                    getDefaultWidth(),
                                    getDefaultHeight());
                    BitmapUtils.blur(
                            bitmap,
                            1f,
                            50,
                            new BitmapUtils.BlurCallback() {
                                @Override
                                public void onBlurSuccess(Bitmap blurBitmap) {
                                    // The radius of 16 is in bitmap pixels, because
                                    // createRoundedBitmap uses it directly on the canvas. A
                                    // successful blur replaces the rounded background set in
                                    // initViews.
                                    blurBitmap = roundBitmapOf(UnifiedAdBannerView.this, blurBitmap, 16);
                                    if (blurBitmap != null) {
                                        setBackground(new BitmapDrawable(context.getResources(), blurBitmap));
                                    }
                                }

                                @Override
                                public void onBlurFailed() {

                                }
                            });
                }
            }
        }
        descriptionText.setText(getDescriptionText(item2));

        // The content strip is the full default width but only 52 dp tall, centered inside the 90
        // dp outer frame.
        FrameLayout.LayoutParams contentParams =
                new FrameLayout.LayoutParams(
                        getDefaultWidth(),
                        DensityUtils.dip2px(context, 52));
        contentParams.gravity = Gravity.CENTER_VERTICAL;
        outer.addView(contentLayout, contentParams);
        // In this layout the interaction view is attached to the outer frame rather than the text
        // column.
        interactionView = AdClickUtils.addInteractionView(getContext(), outer, item2, interactionView, widgetClickListener);
    }

    /**
     * Text-only layout for ads with no images: title and description on the left, the action on
     * the right, and no icon or info row.
     */
    private void buildSimpleLayout(AdItem2 item2) {
        Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.addView(titleText);
        textLayout.addView(descriptionText);
        // The interaction view goes into the text column before the column is placed and before
        // its text is set.
        interactionView = AdClickUtils.addInteractionView(getContext(), textLayout, item2, interactionView, widgetClickListener);
        RelativeLayout.LayoutParams textParams =
                new RelativeLayout.LayoutParams(-2, -2);
        textParams.leftMargin = DensityUtils.dip2px(context, 24);
        float verticalMargin = DensityUtils.dip2px(context, 27);
        textParams.topMargin = (int) verticalMargin;
        textParams.bottomMargin = (int) verticalMargin;
        textParams.addRule(15);
        textParams.addRule(0, actionContainer.getId());
        textParams.addRule(9);
        contentLayout.addView(textLayout, textParams);
        RelativeLayout.LayoutParams actionParams =
                new RelativeLayout.LayoutParams(-2, -2);
        actionParams.addRule(15);
        actionParams.addRule(11);
        actionParams.rightMargin = DensityUtils.dip2px(context, 15);
        contentLayout.addView(actionContainer, actionParams);
        AdMaterial material = item2.getMaterial();
        if (material != null) {
            AdTextUtils.setTitleText(getContext(), item2, titleText, material.getTitle());
        }
        descriptionText.setText(getDescriptionText(item2));
        actionView.resetState();
        actionView.applyStyle();
        actionView.setText(item2);
    }

    /**
     * Builds the 16x16 dp close icon inside closeContainer, offset 8 dp from the left and 2.33 dp
     * from the top. It is added after the content, so it follows the content in child order.
     */
    private void buildCloseButton() {
        closeContainer = new RelativeLayout(getContext());
        closeIcon = new ImageView(getContext());
        // These are FrameLayout params, but closeContainer is a RelativeLayout. Adding the icon
        // converts them to RelativeLayout params while keeping the size, and the instanceof check
        // in bindCloseWidget depends on that conversion.
        FrameLayout.LayoutParams closeParams =
                new FrameLayout.LayoutParams(
                        DensityUtils.dip2px(getContext(), 16),
                        DensityUtils.dip2px(getContext(), 16));
        closeIcon.setLayoutParams(closeParams);
        Drawable icon =
                ImageUtils.getDrawable(
                        getContext(),
                        StringDecoder.decode(
                                new byte[] {},
                                177));
        closeIcon.setImageDrawable(icon);
        // The close icon is the default close trigger. bindCloseWidget moves this role to
        // closeWidget when that widget is enabled.
        closeIcon.setOnClickListener(closeClickListener);
        FrameLayout.LayoutParams outerParams =
                new FrameLayout.LayoutParams(-2, -2);
        outerParams.leftMargin =
                DensityUtils.dip2px(getContext(), 8);
        outerParams.topMargin =
                DensityUtils.dip2px(getContext(), 2.33f);
        closeContainer.addView(closeIcon);
        addView(closeContainer, outerParams);
    }

    /**
     * Runs only when the ad has action widget info. actionView is bound in every such case. If the
     * info is enabled, a new extraWidget is added beside actionView and becomes the only
     * button-click reporter.
     */
    private void bindExtraWidget(AdItem2 item2) {
        AdWidgetInfo widgetInfo = item2.getActionWidgetInfo();
        if (widgetInfo != null) {
            // Drops an earlier extraWidget before a new one can be added, so at most one sits in
            // actionContainer.
            if (extraWidget != null) {
                actionContainer.removeView(extraWidget);
            }
            actionView.bindAd(item2, 1);
            if (widgetInfo.isEnabled()) {
                extraWidget =
                        new AdClickDefaultView(getContext());
                // Clearing actionView's listener prevents one tap from being reported twice as a
                // button click.
                actionView.setOnADWidgetClickListener(null);
                extraWidget.setOnADWidgetClickListener(widgetClickListener);
                extraWidget.setDataToView(widgetInfo);
                actionContainer.addView(extraWidget);
            }
        }
    }

    /**
     * Runs only when the ad has close widget info. The close icon is resized from that info and
     * centered in closeContainer (rule 13 is CENTER_IN_PARENT). If the info is enabled,
     * closeWidget is layered over the icon and becomes the only close trigger.
     */
    private void bindCloseWidget(AdItem2 item2) {
        AdWidgetInfo widgetInfo = item2.getCloseWidgetInfo();
        if (widgetInfo != null) {
            closeWidget = new AdCloseView(getContext());
            ViewGroup.LayoutParams params = closeIcon.getLayoutParams();
            closeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams padParams = (RelativeLayout.LayoutParams) params;
                padParams.addRule(13);
                padParams.width = widgetInfo.getWidth(getContext(), 16);
                padParams.height = widgetInfo.getHeight(getContext(), 16);
                closeIcon.setLayoutParams(padParams);
            }
            if (widgetInfo.isEnabled()) {
                // The icon's listener is removed so that only closeWidget reports onClose.
                closeIcon.setOnClickListener(null);
                closeWidget.setDataToView(widgetInfo);
                closeWidget.setOnClickListener(closeClickListener);
                closeContainer.addView(closeWidget);
            }
        }
    }

    /**
     * Static accessor the click listeners use to read the bound ad.
     */
    public static AdItem2 getAdModel(UnifiedAdBannerView view) {
        return view.ad;
    }

    /**
     * Static bridge the blur callback uses to reach the private rounding helper.
     */
    public static Bitmap roundBitmapOf(UnifiedAdBannerView view, Bitmap bitmap, float radius) {
        return view.createRoundedBitmap(bitmap, radius);
    }

    @Override
    public int getDefaultHeight() {
        // A fixed 90 dp height, which the icon margins and the 52 dp strip are sized against.
        return DensityUtils.dip2px(getContext(), 90);
    }

    @Override
    public int getDefaultWidth() {
        // Takes the shorter screen side so the width does not change with orientation. It is
        // capped at 360 dp, then 15 dp is subtracted for each side. For example, at density 3 with
        // a 720 px shorter side, min(1080, 720) - 90 = 630 px.
        int maxWidth = Math.min(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()));
        return Math.min(DensityUtils.dip2px(getContext(), 360f), maxWidth)
                - DensityUtils.dip2px(getContext(), 15) * 2;
    }

    @Override
    public String getAdAlpha() {
        // Returns the view-tree description from ViewUtils for this view, not a plain alpha
        // number.
        return ViewUtils.getViewTreeInfo(this);
    }

    @Override
    public String getAdAreaCover() {
        return ViewUtils.getOverlappingViewInfo((ViewGroup) getParent());
    }

    @Override
    public String getAdCoordinate() {
        // Returns an empty string when the view is detached or its parent is not a ViewGroup.
        if (getParent() instanceof ViewGroup) {
            return ViewUtils.getViewBounds((ViewGroup) getParent());
        }
        return "";
    }

    @Override
    public String getBtnAlpha() {
        // The action button's alpha percentage as a string. getCloseAlpha returns the same measure
        // as an int.
        return String.valueOf(ViewUtils.getAlphaPercent(actionView));
    }

    @Override
    public String getBtnCoordinate() {
        return ViewUtils.getViewBounds(actionView);
    }

    @Override
    public String getCloseAreaCover() {
        return ViewUtils.getOverlappingViewInfo(closeIcon);
    }

    @Override
    public String getCloseCoordinate() {
        return ViewUtils.getViewBounds(closeIcon);
    }

    @Override
    public int getCloseAlpha() {
        return ViewUtils.getAlphaPercent(closeIcon);
    }

    /**
     * Creates a transparent ARGB_4444 bitmap the size of src and draws an antialiased rounded
     * rectangle on it. Then it draws src with SRC_IN, so only source pixels inside that rectangle
     * survive and the corners stay transparent.
     */
    private Bitmap createRoundedBitmap(Bitmap src, float radius) {
        Bitmap output =
                Bitmap.createBitmap(
                        src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
        RectF rectF = new RectF(rect);
        float radiusF = radius;
        // Clears the canvas to fully transparent so the areas outside the mask come out clear.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radiusF, radiusF, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, rect, rectF, paint);
        return output;
    }

    /**
     * Joins the description with a fixed suffix. If appInfo is null or its description is empty,
     * it returns a fixed fallback string instead.
     */
    private String formatDescription(AdInfo appInfo) {
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getDescription())) {
            return appInfo.getDescription()
                    + StringDecryptor.decrypt(
                            new byte[] {},
                            164);
        }
        return StringDecoder.decode(new byte[] {}, 59);
    }

    /**
     * Loads url and updates imageView through post, so the image is set from this view's message
     * queue. A decoded bitmap is shown directly. Raw file bytes are handed to the GIF path, with
     * rounding and an overlay color set first.
     */
    private void loadImageInto(AdGifImageView imageView, String url) {
        ImageLoader.getInstance()
                .loadImage(
                        url,
                        new ImageLoadCallback() {
                            @Override
                            public void onBitmapLoaded(String url, Bitmap bitmap) {
                                post(
                                        new SafeRunnable() {
                                            @Override
                                            public void safelyRun() {
                                                if (imageView != null) {
                                                    imageView.setImageBitmap(bitmap);
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onFileLoaded(
                                    String url, byte[] bytes, File file) {
                                post(
                                        new SafeRunnable() {
                                            @Override
                                            public void safelyRun() {
                                                if (imageView != null) {
                                                    String overlay =
                                                            StringDecryptor
                                                                    .decrypt(
                                                                            new byte[] {},
                                                                            100);
                                                    imageView.setGifRoundWithOverlayColor(Color.parseColor(overlay));
                                                    imageView.setGifData(bytes, file);
                                                }
                                            }
                                        });
                            }
                        });
    }

    /**
     * Initialized after the super constructor returns. It is therefore non-null by the time
     * bindData calls initViews and the build methods that hand it out. Button clicks report the ad
     * read at click time.
     */
    private final ADWidgetItemClickListener widgetClickListener =
            new ADWidgetItemClickListener() {
                @Override
                public void onItemClick(View view, AdClickModel clickModel) {
                    if (adCallback != null) {
                        adCallback.onButtonClick(view, getAdModel(UnifiedAdBannerView.this), clickModel);
                    }
                }
            };

    /**
     * Shared by closeIcon and closeWidget. Only one of them keeps it after bindCloseWidget, so
     * each close tap calls onClose once.
     */
    private final OnClickListener closeClickListener =
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adCallback != null) {
                        adCallback.onClose();
                    }
                }
            };
}
