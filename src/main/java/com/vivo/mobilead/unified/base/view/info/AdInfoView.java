/*
 * Builds the reusable parts of an ad info panel: a bottom strip with an optional close button, a
 * score, developer and size row, a row of three underlined link labels, a close or skip button,
 * and a set of pixel sizes scaled by a density factor. initSizes fills static pixel fields that
 * the row builders read for divider sizes and padding, so it must run before them. Because those
 * fields are static, the most recent call sets them for every instance. Each link label stores its
 * index in clickType, reports the click through ClickReporter2 and then opens an AdDialog with
 * that index, while the button getters combine superclass values with measurements of
 * btnComponent.
 */
package com.vivo.mobilead.unified.base.view.info;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdContainerLayout;
import com.vivo.ad.view.AdDialog;
import com.vivo.ad.view.AdGifImageView;
import com.vivo.ad.view.AdWidgetView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.view.clickable.AdConditionalInterstitialClickView;
import com.vivo.mobilead.unified.base.view.clickable.SimpleClickAdView;
import com.vivo.mobilead.unified.base.view.clickable.SimpleClickAdViewB;
import com.vivo.mobilead.util.AdStyleUtils;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.ClickReporter2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewUtils;

import java.io.File;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONObject;

public abstract class AdInfoView extends BaseAdView {

  /**
   * Pixel sizes filled by initSizes from dp values multiplied by density; they are static, so they
   * stay zero until initSizes has run once and are shared by all instances.
   */
  public static int sizeDp783;
  public static int sizeDp144;
  public static int sizeDp3;
  public static int sizeDp5;
  public static int sizeDp8;
  public static int sizeDp13;
  public static int sizeDp4;
  public static int sizeDp6;
  public static int sizeDp212;
  public static int sizeDp66;
  public static int sizeDp10;
  public static int sizeDp50;
  public static int sizeDp98;
  public static int sizeDp53;
  public static int sizeDp12;
  public static int sizeDp37;
  public static int sizeDp44;
  public static int sizeDp60;
  public static int sizeDp8Point67;
  public static int sizeDp71;
  public static int sizeDp100;
  /**
   * The view whose alpha, bounds and component info are reported by getBtnAlpha, getBtnCoordinate
   * and getBtnCompntInfo.
   */
  public AdConditionalInterstitialClickView btnComponent;
  /**
   * Replaced by a new dialog on each showDialog call.
   */
  private AdDialog dialog;
  /**
   * Index of the link label last clicked in createLinkRow (0, 1 or 2), passed to AdDialog.show so
   * the dialog matches that link.
   */
  private int clickType;

  public AdInfoView(Context context) {
    super(context);
  }

  public AdInfoView(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
  }

  /**
   * Static setter that returns the value it stores; the anonymous click listeners in createLinkRow
   * call it before opening the dialog.
   */
  public static int setClickType(AdInfoView adInfoView, int i) {
    adInfoView.clickType = i;
    return i;
  }

  /**
   * Entry point the link listeners use to open the dialog, after clickType has been set.
   */
  public static void handleLinkClick(AdInfoView adInfoView) {
    adInfoView.showDialog();
  }

  /**
   * Does nothing when there is no ad item or when the hosting Activity is finishing, because a
   * window cannot be shown over an Activity that is going away.
   */
  private void showDialog() {
    if (adItem == null) {
      return;
    }
    if (context instanceof Activity && ((Activity) context).isFinishing()) {
      return;
    }

    // A missing adParams gives an empty source append instead of a null.
    dialog = new AdDialog(getContext(), adItem, adParams == null ? "" : adParams.getSourceAppend());
    if (!dialog.isShowing()) {
      // Failures while showing are logged and swallowed, so a click never throws back into the
      // view.
      try {
        dialog.show(clickType);
      } catch (Exception e) {
        LogUtil.e(e);
      }
    }
  }

  /**
   * Passes a null radius, so the bottom layout gets the default 4dp corners from the two-argument
   * createBottomLayout.
   */
  public LinearLayout createInfoLayout(AdItem2 adItem, AdParams adParams, boolean needDeveloper) {
    return createBottomContainer(adItem, adParams, needDeveloper, null);
  }

  /**
   * Lays out horizontally and centred vertically: the bottom layout, 15dp high and not scaled by
   * density, then an optional close button. A null or empty radius array selects the overload that
   * uses default corners.
   */
  public LinearLayout createBottomContainer(AdItem2 adItem, AdParams adParams,
      boolean needDeveloper, float[] radius) {
    LinearLayout bottomContainer = new LinearLayout(getContext());
    bottomContainer.setOrientation(LinearLayout.HORIZONTAL);
    bottomContainer.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 15));
    layoutParam.gravity = Gravity.CENTER;
    if (radius == null || radius.length == 0) {
      bottomContainer.addView(createBottomLayout(adItem, adParams), layoutParam);
    } else {
      bottomContainer.addView(createBottomLayout(adItem, adParams, radius), layoutParam);
    }
    if (needDeveloper) {
      // Margins are scaled by density before conversion; for example, density 1.5 gives a 10.5dp
      // left margin and a 20.5dp right margin around the close button.
      int dp7 = DensityUtils.dip2px(getContext(), 7 * density);
      int dp13_67 = DensityUtils.dip2px(getContext(), 13.67f * density);
      // The skip-styled button also replaces the closeLayout field, so the last button built is
      // the one that field refers to.
      RelativeLayout closeBtn = createCloseButton(true);
      LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      closeParams.setMargins(dp7, 0, dp13_67, 0);
      bottomContainer.addView(closeBtn, closeParams);
    }
    return bottomContainer;
  }

  @Override
  public void initSizes(AdItem2 adItem2, AdParams adParams) {
    // Each value is the named dp size times density, converted to pixels; for example, density 1.2
    // turns sizeDp10 into the pixel value of 12dp.
    sizeDp3 = DensityUtils.dip2px(context, density * 3);
    sizeDp4 = DensityUtils.dip2px(context, density * 4);
    sizeDp5 = DensityUtils.dip2px(context, density * 5);
    sizeDp6 = DensityUtils.dip2px(context, density * 6);
    sizeDp8 = DensityUtils.dip2px(context, density * 8);
    sizeDp8Point67 = DensityUtils.dip2px(context, density * 8.67f);
    sizeDp10 = DensityUtils.dip2px(context, density * 10);
    sizeDp12 = DensityUtils.dip2px(context, density * 12);
    sizeDp13 = DensityUtils.dip2px(context, density * 13);
    DensityUtils.dip2px(context, density * 16);
    sizeDp37 = DensityUtils.dip2px(context, density * 37);
    sizeDp44 = DensityUtils.dip2px(context, density * 44);
    sizeDp50 = DensityUtils.dip2px(context, density * 50);
    sizeDp53 = DensityUtils.dip2px(context, density * 53);
    sizeDp60 = DensityUtils.dip2px(context, density * 60);
    sizeDp66 = DensityUtils.dip2px(context, density * 66);
    sizeDp71 = DensityUtils.dip2px(context, density * 71);
    sizeDp98 = DensityUtils.dip2px(context, density * 98);
    sizeDp100 = DensityUtils.dip2px(context, 100 * density);
    sizeDp144 = DensityUtils.dip2px(context, 144 * density);
    sizeDp212 = DensityUtils.dip2px(context, 212 * density);
    sizeDp783 = DensityUtils.dip2px(context, 783 * density);
  }

  @Override
  public LinearLayout createScoreAndSizeLayout(AdInfo adInfo) {
    // A null adInfo returns null instead of an empty row, so callers must check the result.
    if (adInfo == null) {
      return null;
    }
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.HORIZONTAL);
    layout.setGravity(Gravity.CENTER_VERTICAL);
    // The score block is added only when the item has a score: icon, score text, divider,
    // developer text and a second divider. The size text follows whether or not the block is
    // shown.
    if (adItem.hasScore() && adInfo != null) {
      Bitmap iconBitmap = ImageUtils
          .loadBitmap(context, StringDecoder.decode(new byte[]{}, 219));
      ImageView iconView = new ImageView(context);
      // The score icon is a square 9 times density in dp.
      int s = DensityUtils.dp2px(context, density * 9);
      LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(s, s);
      iconView.setImageBitmap(iconBitmap);
      layout.addView(iconView, iconParams);
      TextView scoreText = new TextView(getContext());
      scoreText.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 131)));
      scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f * density);
      // Rounds to one decimal place: a score of 4.26 gives round(42.6) = 43, and 43 / 10 as a
      // float shows "4.3". A whole score of 4 shows "4.0".
      float newScore = Math.round(adInfo.getScore() * 10);
      scoreText.setText(String.valueOf(newScore / 10));
      LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      scoreParams
          .setMargins(DensityUtils.dip2px(getContext(), 1 * density), 0, 0, 0);
      layout.addView(scoreText, scoreParams);

      View mLine = new View(getContext());
      mLine.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 198)));
      // Dividers are 1dp wide and sizeDp6 high with sizeDp6 side margins, so before initSizes has
      // run they have zero height and no margin.
      LinearLayout.LayoutParams mLineParams = new LinearLayout.LayoutParams(
          DensityUtils.dip2px(getContext(), 1), sizeDp6);
      mLineParams.setMargins(sizeDp6, 0, sizeDp6, 0);
      layout.addView(mLine, mLineParams);

      TextView developerText = new TextView(getContext());
      developerText.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 0)));
      developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f * density);
      developerText.setText(getDeveloperText(adInfo));
      developerText.setLines(1);
      Drawable cdrawable = ImageUtils
          .getDrawable(context, StringDecoder.decode(new byte[]{}, 46));
      if (cdrawable != null) {
        // The drawable's minimum width and intrinsic height are treated as dp and converted to
        // pixels again, which sets the size of the leading icon on the developer text.
        cdrawable.setBounds(0, 0,
            DensityUtils.dip2px(getContext(), cdrawable.getMinimumWidth()),
            DensityUtils.dip2px(getContext(),
                cdrawable.getIntrinsicHeight()));
        developerText.setCompoundDrawables(cdrawable, null, null, null);
        developerText.setCompoundDrawablePadding(sizeDp4);
      }
      layout.addView(developerText);

      View mLine3 = new View(getContext());
      mLine3.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 95)));
      LinearLayout.LayoutParams mLine3Params = new LinearLayout.LayoutParams(
          DensityUtils.dip2px(getContext(), 1), sizeDp6);
      mLine3Params.setMargins(sizeDp6, 0, sizeDp6, 0);
      layout.addView(mLine3, mLine3Params);
    }

    TextView appSizeText = new TextView(context);
    appSizeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 187)));
    appSizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f * density);
    // Integer division by 1024 truncates; for example, 5,000,000 gives 4882, followed by a fixed
    // suffix.
    long size = adInfo.getSize() / 1024;
    appSizeText.setText(size + StringDecryptor.decrypt(new byte[]{}, 99));
    appSizeText.setLines(1);
    layout.addView(appSizeText);
    return layout;
  }

  /**
   * Returns null when the item or its AdInfo is missing. The container class depends on
   * useNewBtnStyle. Title and developer appear only when they are non-empty, each followed by a
   * divider, and then three underlined links separated by dividers.
   */
  public LinearLayout createLinkRow(final AdItem2 adItem, boolean useNewBtnStyle,
      final String reportExtra,
      int maxTitleWidth, int maxDeveloperWidth, int textColor, boolean hasTextShadow) {
    if (adItem == null || adItem.getAdInfo() == null) {
      return null;
    }
    AdContainerLayout layout;
    if (useNewBtnStyle) {
      layout = new SimpleClickAdViewB(context);
    } else {
      layout = new SimpleClickAdView(context);
    }
    layout.setOrientation(LinearLayout.HORIZONTAL);
    final AdInfo adInfo = adItem.getAdInfo();
    // One LayoutParams instance is shared by every divider: 0.5dp wide with no density scaling, 10
    // times density dp high, with sizeDp4 margins on both sides.
    LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    lineParam.height = DensityUtils.dip2px(context, 10 * density);
    lineParam.width = DensityUtils.dip2px(context, 0.5f);
    lineParam.rightMargin = lineParam.leftMargin = sizeDp4;
    // The cast truncates; for example, density 1.5 gives 13.5, which becomes 13.
    int textSize = (int) (9 * density);
    if (!TextUtils.isEmpty(adInfo.getTitle())) {
      TextView textViewTitle = new TextView(context);
      textViewTitle.setIncludeFontPadding(false);
      textViewTitle.setSingleLine();
      textViewTitle.setEllipsize(TruncateAt.END);
      textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
      textViewTitle.setTextColor(textColor);
      // With a single line and end ellipsis, the maximum width makes long titles end in "…"
      // instead of pushing the links out of view.
      textViewTitle.setMaxWidth(maxTitleWidth);

      textViewTitle.setText(adInfo.getTitle());
      layout.addView(textViewTitle);
      if (hasTextShadow) {
        textViewTitle.setShadowLayer(4.0F, 0.0F, 4.0F, 1291845632);
      }
      View leftLine = new View(context);
      leftLine.setBackgroundColor(textColor);
      layout.addView(leftLine, lineParam);
    }

    if (!TextUtils.isEmpty(adInfo.getDeveloper())) {
      TextView textViewDeveloper = new TextView(context);
      textViewDeveloper.setIncludeFontPadding(false);
      textViewDeveloper.setSingleLine();
      textViewDeveloper.setEllipsize(TruncateAt.END);
      textViewDeveloper.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
      textViewDeveloper.setTextColor(textColor);
      textViewDeveloper.setMaxWidth(maxDeveloperWidth);

      // The developer name is shown after a fixed prefix string.
      textViewDeveloper.setText(StringDecryptor.decrypt(new byte[]{}, 232) + adInfo.getDeveloper());
      layout.addView(textViewDeveloper);
      if (hasTextShadow) {
        textViewDeveloper.setShadowLayer(4.0F, 0.0F, 4.0F, 1291845632);
      }
      View leftLine = new View(context);
      leftLine.setBackgroundColor(textColor);
      layout.addView(leftLine, lineParam);
    }
    TextView firstLinkText = new TextView(context);
    firstLinkText.setIncludeFontPadding(false);
    firstLinkText.setSingleLine();
    firstLinkText.setEllipsize(TruncateAt.END);
    firstLinkText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    firstLinkText.setTextColor(textColor);
    firstLinkText.setText(StringDecryptor.decrypt(new byte[]{}, 128));
    firstLinkText.setPaintFlags(firstLinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    // Each link sets clickType before reporting and opening the dialog, so the dialog shows the
    // page for that link; the three links use indexes 0, 1 and 2.
    firstLinkText.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View view) {
        setClickType(AdInfoView.this, 0);
        ClickReporter2.report(adItem, reportExtra);
        handleLinkClick(AdInfoView.this);
      }
    });
    layout.addView(firstLinkText);
    View leftLine2 = new View(context);
    leftLine2.setBackgroundColor(textColor);
    layout.addView(leftLine2, lineParam);
    TextView secondLinkText = new TextView(context);
    secondLinkText.setIncludeFontPadding(false);
    secondLinkText.setSingleLine();
    secondLinkText.setEllipsize(TruncateAt.END);
    secondLinkText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    secondLinkText.setTextColor(textColor);
    secondLinkText.setText(StringDecryptor.decrypt(new byte[]{}, 231));
    secondLinkText.setPaintFlags(secondLinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    secondLinkText.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        setClickType(AdInfoView.this, 1);
        ClickReporter2.report(adItem, reportExtra);
        handleLinkClick(AdInfoView.this);
      }
    });
    layout.addView(secondLinkText);
    View leftLine3 = new View(context);
    leftLine3.setBackgroundColor(textColor);
    layout.addView(leftLine3, lineParam);

    TextView thirdLinkText = new TextView(context);
    thirdLinkText.setIncludeFontPadding(false);
    thirdLinkText.setSingleLine();
    thirdLinkText.setEllipsize(TruncateAt.END);
    thirdLinkText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    thirdLinkText.setTextColor(textColor);
    thirdLinkText.setText(StringDecoder.decode(new byte[]{}, 48));
    thirdLinkText.setPaintFlags(thirdLinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    thirdLinkText.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View view) {
        setClickType(AdInfoView.this, 2);
        ClickReporter2.report(adItem, reportExtra);
        handleLinkClick(AdInfoView.this);
      }
    });
    layout.addView(thirdLinkText);
    // Clicks on the container itself go to the inherited widgetClickListener; the link labels keep
    // their own listeners.
    layout.setOnADWidgetClickListener(widgetClickListener);

    // Link shadows use the same parameters as the title and developer shadows above.
    if (hasTextShadow) {
      thirdLinkText.setShadowLayer(4.0F, 0.0F, 4.0F, 1291845632);
      secondLinkText.setShadowLayer(4.0F, 0.0F, 4.0F, 1291845632);
      firstLinkText.setShadowLayer(4.0F, 0.0F, 4.0F, 1291845632);
    }
    return layout;
  }

  /**
   * With isSkip, the button gets 2dp padding, a rounded background with 4dp corners and an 11.3dp
   * icon. Without it, the button gets 6dp padding, no background and an 8dp icon. Each call
   * replaces the inherited closeLayout field.
   */
  public RelativeLayout createCloseButton(boolean isSkip) {
    int iconDp = DensityUtils.dip2px(getContext(), isSkip ? 2 : 6);
    closeLayout = new RelativeLayout(getContext());
    if (isSkip) {
      float r = (float) DensityUtils.dip2px(getContext(), 4.0F);
      float[] outerR = new float[]{r, r, r, r, r, r, r, r};
      GradientDrawable skipRadiusDrawable = new GradientDrawable();
      skipRadiusDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 54)));
      skipRadiusDrawable.setCornerRadii(outerR);
      closeLayout.setBackgroundDrawable(skipRadiusDrawable);
    }
    closeLayout.setPadding(iconDp, iconDp, iconDp, iconDp);
    closeLayout
        .setContentDescription(StringDecryptor.decrypt(new byte[]{}, 123));
    ImageView icon = new ImageView(getContext());
    icon.setImageDrawable(ImageUtils
        .getDrawable(getContext(),
            isSkip ? StringDecoder.decode(new byte[]{}, 12)
                : StringDecryptor.decrypt(new byte[]{}, 194)));
    int dp = DensityUtils.dp2px(getContext(), isSkip ? 11.3f : 8f);
    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dp, dp);
    closeLayout.addView(icon, iconParams);
    // The click goes to closeListener, which is called without a null check, so it must be set
    // before the button can be clicked.
    closeLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        closeListener.onClick(v);
      }
    });
    return closeLayout;
  }

  /**
   * Checked in order: special-style items use the AdInfo content, then brand info, then source
   * info. A null item or no match gives an empty string.
   */
  public String getAdSourceName(AdItem2 adItem2) {
    if (adItem2 != null) {
      if (AdStyleUtils.isSpecialStyle(adItem2)) {
        return adItem2.getAdInfo().getContent();
      }
      if (adItem2.getBrandInfo() != null) {
        return adItem2.getBrandInfo().getContent();
      }
      if (adItem2.getSourceInfo() != null) {
        return adItem2.getSourceInfo().getContent();
      }
    }
    return "";
  }

  @Override
  public String getBtnAlpha() {
    // If the superclass value is empty or equals a fixed marker string, it is replaced by
    // btnComponent's alpha percent. Otherwise the alpha percent is appended after a separator.
    String a = super.getBtnAlpha();
    if (StringDecryptor.decrypt(new byte[]{}, 45).equals(a)
        || TextUtils.isEmpty(a)) {
      a = String.valueOf(ViewUtils.getAlphaPercent(btnComponent));
    } else {
      a += StringDecryptor.decrypt(new byte[]{}, 217)
          + ViewUtils.getAlphaPercent(btnComponent);
    }
    return a;
  }

  @Override
  public String getBtnCoordinate() {
    // An empty superclass value is replaced by btnComponent's bounds. Otherwise the bounds are
    // appended after a separator.
    String a = super.getBtnCoordinate();
    if (TextUtils.isEmpty(a)) {
      a = ViewUtils.getViewBounds(btnComponent);
    } else {
      a += StringDecryptor.decrypt(new byte[]{}, 57)
          + ViewUtils.getViewBounds(btnComponent);
    }
    return a;
  }

  @Override
  public JSONObject getBtnCompntInfo() {
    // Builds the component info from btnComponent alone and does not combine it with the
    // superclass value.
    return ClickReporter.buildComponentInfo(btnComponent);
  }

  @Override
  public GradientDrawable createBackground(float[] cornerR) {
    // Keeps the superclass shape and corners and replaces only the fill colour.
    GradientDrawable backgroundDrawable = super.createBackground(cornerR);
    backgroundDrawable.setColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 105)));
    return backgroundDrawable;
  }

  @Override
  public AdWidgetView createWidget(Context context) {
    AdWidgetView widget = new AdWidgetView(getContext());
    // The first size is density times 10, truncated to an int and not passed through dip2px,
    // unlike the padding below.
    widget.setSize((int) (density * 10), -1);
    int dp = DensityUtils.dip2px(getContext(), density * 4);
    widget.setPadding(dp, 0, dp, 0);
    return widget;
  }

  @Override
  public LinearLayout createBottomLayout(AdItem2 adItem2, AdParams adParams) {
    // Uses the same 4dp radius on all four corners; each corner takes an x and a y value, which
    // makes eight entries.
    float r = (float) DensityUtils.dip2px(getContext(), 4.0F);
    float[] outerR = new float[]{r, r, r, r, r, r, r, r};
    return createBottomLayout(adItem2, adParams, outerR);
  }

  /**
   * Loader callbacks are posted with post, so the ImageView or GIF view is updated on the view's
   * UI thread. A bitmap result sets a still image, and a file result sets GIF data with a rounded
   * overlay colour.
   */
  public void loadImage(AdGifImageView gifImView, String imgPath) {
    ImageLoader.getInstance().loadImage(imgPath, new ImageLoadCallback() {

      @Override
      public void onBitmapLoaded(final String url, final Bitmap bitmap) {
        post(new SafeRunnable() {
          @Override
          public void safelyRun() {
            ImageView icon = gifImView;
            if (icon != null) {
              icon.setImageBitmap(bitmap);
            }
          }
        });
      }

      @Override
      public void onFileLoaded(String url, final byte[] data, final File gifFile) {
        post(new SafeRunnable() {
          @Override
          public void safelyRun() {
            if (gifImView != null) {
              gifImView.setGifRoundWithOverlayColor(
                  Color.parseColor(StringDecoder.decode(new byte[]{}, 19)));
              gifImView.setGifData(data, gifFile);
            }
          }
        });
      }
    });
  }

}
