/*
 * Shows a text label inside a virtual-view layout, backed by a RoundedImageTextView. The
 * setAttribute and setRPAttribute overloads gather style values into fields, converting dp or rp
 * units on the way, while expression values are put into mViewCache. onParseValueFinished then
 * scales the stored sizes by mScaleFactor and pushes everything to the native view in one pass.
 * bindAd later picks one of several preset texts from the button type of an AdItem2, sets a
 * background color or starts a background image load, and shows the text through setRealText.
 * setRealText applies optional HTML and a fixed line height.
 */
package com.vivo.mobilead.unified.base.layout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdItem2;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdTypeUtil;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.io.File;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * 前端控件
 * 文本类控件
 */
public class TextWidget extends NativeViewBase {

    // 属性key
    private static final int VIRTUALVIEW_ATTR_TEXT = 3556653;
    private static final int VIRTUALVIEW_ATTR_SPACING = -1003668786;
    private static final int VIRTUALVIEW_ATTR_TEXT_COLOR = -1063571914;
    private static final int VIRTUALVIEW_ATTR_STYLE_FLAGS = -1048634236;
    private static final int VIRTUALVIEW_ATTR_LINEHEIGHT = -515807685;
    private static final int VIRTUALVIEW_ATTR_LINES = 102977279;
    private static final int VIRTUALVIEW_ATTR_ELLIPSIZE_INDEX = 1554823821;
    private static final int VIRTUALVIEW_ATTR_HTML = 506010071;
    private static final int VIRTUALVIEW_ATTR_LINE_SPACING_MULTIPLIER = -667362093;
    private static final int VIRTUALVIEW_ATTR_LINE_SPACING_EXTRA = -1118334530;
    private static final int VIRTUALVIEW_ATTR_ID_MAXLINES = 390232059;
    private static final int VIRTUALVIEW_ATTR_ID_MAX_WIDTH = 400381634;
    private static final int VIRTUALVIEW_ATTR_ID_MAX_HEIGHT = -906066005;
    private static final int VIRTUALVIEW_ATTR_ID_MAXEMS = -1081163577;
    private static final int VIRTUALVIEW_ATTR_ID_SCALE_TYPE = -1877911644;

    // ViewCache中的值类型
    private static final int CACHE_TYPE_FLOAT = 1;
    /**
     * Cache type tags passed with every value put into mViewCache. They choose how a deferred
     * value is typed.
     */
    private static final int CACHE_TYPE_STRING = 2;
    private static final int CACHE_TYPE_COLOR = 3;
    private static final int CACHE_TYPE_STYLE = 8;

    // 字型 (加粗、斜体、下划线、中划线)
    private static final int BOLD = 1;
    /**
     * Bits of styleFlags, tested one by one in onParseValueFinished.
     */
    private static final int ITALIC = 1 << 1;
    private static final int UNDERLINE = 1 << 2;
    private static final int STRIKETHROUGH = 1 << 3;

    // 对齐方式
    private static final int LEFT = 1;
    /**
     * Bits of mGravity. For each axis, onParseValueFinished keeps only the first set bit in the
     * order left, right, center (horizontal) and top, bottom, center (vertical).
     */
    private static final int RIGHT = 2;
    private static final int CENTER_HORIZONTAL = 4;
    private static final int TOP = 8;
    private static final int BOTTOM = 16;
    private static final int CENTER_VERTICAL = 32;

    private String text;
    /**
     * Font size in px after dp or rp conversion. onParseValueFinished multiplies it by
     * mScaleFactor again before use.
     */
    private int spacing;//字号
    private int textColor = Color.BLACK;
    private int styleFlags;
    private int maxLines;
    /**
     * -1 means no ellipsizing. Any other value is used directly as an index into
     * TextUtils.TruncateAt.values().
     */
    private int ellipsizeIndex = -1;
    private boolean htmlEnabled = false;
    private float lineSpacingExtra;
    private float lineSpacingMultiplier = 1.0f;

    /**
     * 字号、高度、最大宽度、最大高度等单位都是dp
     */
    private int maxEms = -1;
    /**
     * NaN means no fixed line height. setRealText tests for NaN to choose between the plain and
     * the line-height text path.
     */
    private float lineHeight = Float.NaN;

    /**
     * Integer.MAX_VALUE marks an unset limit, and onParseValueFinished skips it.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;

    /**
     * Created on first use in setRealText and reused for every later text.
     */
    public NativeText.VVLineHeightSpannableStringBuilder lineHeightBuilder;
    /**
     * Index into ImageBase.IMAGE_SCALE_TYPE, read in onParseValueFinished.
     */
    public int scaleType = 1;

    private RoundedImageTextView nativeText;
    /**
     * Preset texts from literal attribute values. bindAd chooses among them by button type;
     * fallbackText is used for type 3 when the ad title is empty.
     */
    private String firstText;
    private String secondText;
    private String fourthText;
    private String fallbackText;
    private String backgroundImageUrl;
    /**
     * Zero means unset. bindAd then uses a default color parsed from a decoded string.
     */
    private int backgroundColor;

    /**
     * Attribute ids resolved at runtime from the string loader. They are not compile-time
     * constants, so setAttribute matches them in if/else chains instead of switch cases.
     */
    private int textAttrId;
    private int textEventAttrId;
    private int backgroundAttrId;
    private int iconAttrId;
    private int firstTextAttrId;
    private int secondTextAttrId;
    private int thirdTextAttrId;
    private int fourthTextAttrId;

    public TextWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        // The native view is created before the ids are looked up, so getNative works for the
        // whole life of the widget.
        nativeText = new RoundedImageTextView(context.forViewConstruction());
        __mNative = nativeText;

        StringLoader stringLoader = context.getStringLoader();
        textAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 72), false);
        textEventAttrId = stringLoader.getStringId(StringDecryptor.decrypt(new byte[]{}, 153), false);
        backgroundAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 224), false);
        iconAttrId = stringLoader.getStringId(StringDecryptor.decrypt(new byte[]{}, 147), false);
        firstTextAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 49), false);
        secondTextAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 16), false);
        thirdTextAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 79), false);
        fourthTextAttrId = stringLoader.getStringId(StringDecryptor.decrypt(new byte[]{}, 164), false);
    }

    /**
     * Static accessor that the image-load callback in bindAd uses to reach the native view.
     */
    public static RoundedImageTextView getNative(TextWidget textWidget) {
        return textWidget.nativeText;
    }

    @Override
    public void onParseValueFinished(float densityRatio) {
        super.onParseValueFinished(densityRatio);

        // RTL mirroring happens before the bit translation below, so a mirrored left or right bit
        // is mapped like any other.
        if (isRtl()) {
            mGravity = RtlHelper.resolveRtlGravity(mGravity);
        }

        nativeText.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(scaleType));

        // maxEms的优先级最大
        if (maxEms != -1) {
            nativeText.setMaxEms(maxEms);
        } else {
            if (maxWidth != Integer.MAX_VALUE) {
                nativeText.setMaxWidth((int) (maxWidth * mScaleFactor));
            }
            if (maxHeight != Integer.MAX_VALUE) {
                nativeText.setMaxHeight((int) (maxHeight * mScaleFactor));
            }
        }

        // The size is given in raw px because it is already scaled here. For example, spacing 14
        // with mScaleFactor 2 gives 28 px.
        nativeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, spacing * mScaleFactor);
        nativeText.setBorderTopLeftRadius((int) (mBorderTopLeftRadius * mScaleFactor));
        nativeText.setBorderTopRightRadius((int) (mBorderTopRightRadius * mScaleFactor));
        nativeText.setBorderBottomLeftRadius((int) (mBorderBottomLeftRadius * mScaleFactor));
        nativeText.setBorderBottomRightRadius((int) (mBorderBottomRightRadius * mScaleFactor));
        nativeText.setTextColor(textColor);


        // Anti-aliasing is always on; each style bit adds its own paint flag. For example,
        // styleFlags 5 (BOLD | UNDERLINE) gives ANTI_ALIAS | FAKE_BOLD_TEXT | UNDERLINE_TEXT.
        int flag = Paint.ANTI_ALIAS_FLAG;
        if ((styleFlags & BOLD) != 0) {
            flag |= Paint.FAKE_BOLD_TEXT_FLAG;
        }
        if ((styleFlags & STRIKETHROUGH) != 0) {
            flag |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        if ((styleFlags & UNDERLINE) != 0) {
            flag |= Paint.UNDERLINE_TEXT_FLAG;
        }

        nativeText.setPaintFlags(flag);
        if ((styleFlags & ITALIC) != 0) {
            nativeText.setTypeface(null, Typeface.BOLD_ITALIC);
        }
        // The default of 0 leaves the native line count untouched.
        if (maxLines > 0) {
            nativeText.setLines(maxLines);
        }

        if (ellipsizeIndex >= 0) {
            // The index must be a valid TruncateAt ordinal, because it is used without a range
            // check.
            nativeText.setEllipsize(TextUtils.TruncateAt.values()[ellipsizeIndex]);
        }


        // Translates the widget's own gravity bits into Android Gravity. For example, mGravity 22
        // (RIGHT | CENTER_HORIZONTAL | BOTTOM) gives Gravity.RIGHT | Gravity.BOTTOM, because the
        // else-if chains stop at the first match.
        int gravity = 0;
        if ((mGravity & LEFT) != 0) {
            gravity |= Gravity.LEFT;
        } else if ((mGravity & RIGHT) != 0) {
            gravity |= Gravity.RIGHT;
        } else if ((mGravity & CENTER_HORIZONTAL) != 0) {
            gravity |= Gravity.CENTER_HORIZONTAL;
        }
        if ((mGravity & TOP) != 0) {
            gravity |= Gravity.TOP;
        } else if ((mGravity & BOTTOM) != 0) {
            gravity |= Gravity.BOTTOM;
        } else if ((mGravity & CENTER_VERTICAL) != 0) {
            gravity |= Gravity.CENTER_VERTICAL;
        }
        nativeText.setGravity(gravity);
        nativeText.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);


        // A null or empty text becomes "", so setRealText and Html.fromHtml never receive null.
        if (!TextUtils.isEmpty(text)) {
            setRealText(text);
        } else {
            setRealText("");
        }
    }

    @Override
    public boolean setAttribute(int key, String value) {
        // String form of the attributes. Values that Utils.isEL reports as expressions go into
        // mViewCache under their key and cache type, and literals are stored directly.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            switch (key) {
                case VIRTUALVIEW_ATTR_TEXT:
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, VIRTUALVIEW_ATTR_TEXT, value, CACHE_TYPE_STRING);
                    } else {
                        text = value;
                    }
                    break;
                // This key is accepted and reported as handled, but its value is dropped.
                case -675792745:
                    // 该属性不做处理
                    break;
                // String forms of numeric, color and style attributes are always deferred to the
                // cache with the matching type tag.
                case VIRTUALVIEW_ATTR_SPACING:
                    mViewCache.put(this, VIRTUALVIEW_ATTR_SPACING, value, CACHE_TYPE_FLOAT);
                    break;
                case VIRTUALVIEW_ATTR_TEXT_COLOR:
                    mViewCache.put(this, VIRTUALVIEW_ATTR_TEXT_COLOR, value, CACHE_TYPE_COLOR);
                    break;
                case VIRTUALVIEW_ATTR_STYLE_FLAGS:
                    mViewCache.put(this, VIRTUALVIEW_ATTR_STYLE_FLAGS, value, CACHE_TYPE_STYLE);
                    break;
                case VIRTUALVIEW_ATTR_LINEHEIGHT:
                    mViewCache.put(this, VIRTUALVIEW_ATTR_LINEHEIGHT, value, CACHE_TYPE_FLOAT);
                    break;
                // Runtime-resolved ids cannot be switch cases, so they are compared here one after
                // another.
                default:
                    if (textAttrId == key) {
                        if (Utils.isEL(value)) {
                            mViewCache.put(this, key, value, CACHE_TYPE_STRING);
                        } else {
                            backgroundImageUrl = value;
                        }
                    } else if (textEventAttrId == key) {
                        if (Utils.isEL(value)) {
                            mViewCache.put(this, key, value, CACHE_TYPE_STRING);
                        }
                    } else if (backgroundAttrId == key) {
                        mViewCache.put(this, key, value, CACHE_TYPE_COLOR);
                    } else if (iconAttrId == key) {
                        mViewCache.put(this, key, value, CACHE_TYPE_COLOR);
                    } else if (firstTextAttrId == key) {
                        if (Utils.isEL(value)) {
                            mViewCache.put(this, key, value, CACHE_TYPE_STRING);
                        } else {
                            firstText = value;
                        }
                    } else if (secondTextAttrId == key) {
                        if (Utils.isEL(value)) {
                            mViewCache.put(this, key, value, CACHE_TYPE_STRING);
                        } else {
                            secondText = value;
                        }
                    } else if (thirdTextAttrId == key) {
                        if (Utils.isEL(value)) {
                            mViewCache.put(this, key, value, CACHE_TYPE_STRING);
                        } else {
                            fallbackText = value;
                        }
                    } else if (fourthTextAttrId == key) {
                        if (Utils.isEL(value)) {
                            mViewCache.put(this, key, value, CACHE_TYPE_STRING);
                        } else {
                            fourthText = value;
                        }
                    } else {
                        // An unknown key returns the parent's false result, so the caller sees it
                        // was not handled.
                        return ret;
                    }
            }
            // Reached by every matched branch, including expression values that were only cached.
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, float value) {
        // Values in rp units, converted with rp2px. Keys other than spacing and line height fall
        // through as not handled.
        boolean ret = super.setRPAttribute(key, value);
        if (!ret) {
            ret = true;
            switch (key) {
                case VIRTUALVIEW_ATTR_SPACING:
                    spacing = rp2px(value);
                    break;
                case VIRTUALVIEW_ATTR_LINEHEIGHT:
                    lineHeight = rp2px(value);
                    break;
                default:
                    ret = false;
                    break;
            }
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, int value) {
        // Integer rp variant. Besides size and line height, it also takes the max width and max
        // height limits that onParseValueFinished reads.
        boolean ret = super.setRPAttribute(key, value);
        if (!ret) {
            ret = true;
            switch (key) {
                case VIRTUALVIEW_ATTR_SPACING:
                    spacing = rp2px(value);
                    break;
                case VIRTUALVIEW_ATTR_LINEHEIGHT:
                    lineHeight = rp2px(value);
                    break;
                case VIRTUALVIEW_ATTR_ID_MAX_WIDTH:
                    maxWidth = rp2px(value);
                    break;
                case VIRTUALVIEW_ATTR_ID_MAX_HEIGHT:
                    maxHeight = rp2px(value);
                    break;
                default:
                    ret = false;
                    break;
            }
        }
        return ret;
    }

    public void setRealText(String text) {
        CharSequence sequence = text;
        // With HTML enabled the markup is parsed into styled text. Otherwise the string is shown
        // as given.
        if (htmlEnabled) {
            sequence = Html.fromHtml(text);
        }
        if (!Float.isNaN(lineHeight)) {
            if (lineHeightBuilder == null) {
                lineHeightBuilder = new NativeText.VVLineHeightSpannableStringBuilder();
            }

            // The line height is scaled here, at display time. For example, lineHeight 20 with
            // mScaleFactor 1.5 gives lines of 30 px.
            lineHeightBuilder.setContent(sequence, lineHeight * mScaleFactor);

            // The same builder instance is set again on every call, with its content replaced by
            // setContent.
            nativeText.setText(lineHeightBuilder);
        } else {
            nativeText.setText(sequence);
        }
    }

    public void bindAd(AdItem2 itemData) {
        // Returns quietly when there is no item, no context or no construction context, leaving
        // text and background as they were.
        if (itemData == null) return;
        if (mContext == null) return;
        Context context = mContext.forViewConstruction();
        if (context == null) return;
        String text = "";
        // Result 1, 2 and 4 choose firstText, secondText and fourthText. Result 3 prefers the ad
        // title. Any other result leaves text as "".
        int bindAdResult = AdTypeUtil.getButtonType(context, itemData);
        if (bindAdResult == 1) text = firstText;
        else if (bindAdResult == 2) text = secondText;
        else if (bindAdResult == 3) {
            AdDetail desInfo = itemData.getDetail();
            // The title is used only when the detail passes AdTypeUtil.isValid and the title is
            // non-empty. Otherwise fallbackText takes its place.
            if (AdTypeUtil.isValid(desInfo)) {
                if (desInfo != null) {
                    String title = desInfo.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        text = title;
                    }
                }
            }
            if (com.vivo.advv.TextUtils.isEmpty(text)) {
                text = fallbackText;
            }
        } else if (bindAdResult == 4) text = fourthText;
        // Stored in the field so that a later onParseValueFinished shows the same text again.
        this.text = text;
        // Copied into finals so the anonymous callback below can read them.
        final String imageUrl = this.backgroundImageUrl;
        final int backgroundColor = this.backgroundColor != 0 ? this.backgroundColor : ColorUtils.parseColor(StringDecoder.decode(new byte[]{}, 249));
        // Without an image URL only the solid color is set. With one, the image loads through the
        // callback: success makes the text background transparent so the picture shows, and
        // failure falls back to the color.
        if (com.vivo.advv.TextUtils.isEmpty(imageUrl)) {
            nativeText.setTvBg(backgroundColor);
        } else {
            ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(String imageUrl, Bitmap bitmap) {
                    super.onBitmapLoaded(imageUrl, bitmap);
                    getNative(TextWidget.this).setTvBg(Color.TRANSPARENT);
                    getNative(TextWidget.this).setPicBg(bitmap);
                }

                @Override
                public void onFileLoaded(String url, byte[] data, File file) {
                    super.onFileLoaded(url, data, file);
                    getNative(TextWidget.this).setTvBg(Color.TRANSPARENT);
                    getNative(TextWidget.this).decodeImage(data, file);
                }

                @Override
                public void onError(VivoAdError error) {
                    getNative(TextWidget.this).setTvBg(backgroundColor);
                }
            });
        }
        // The text is shown right away and does not wait for the background image to load.
        setRealText(text);
    }

    @Override
    public boolean setAttribute(int key, int value) {
        // Integer form of the attributes. Sizes are converted from dp to px here and scaled by
        // mScaleFactor later in onParseValueFinished.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            switch (key) {
                case VIRTUALVIEW_ATTR_SPACING:
                    spacing = Utils.dp2px(value);
                    break;
                case VIRTUALVIEW_ATTR_TEXT_COLOR:
                    textColor = value;
                    break;
                case VIRTUALVIEW_ATTR_STYLE_FLAGS:
                    styleFlags = value;
                    break;
                case VIRTUALVIEW_ATTR_LINES:
                    maxLines = value;
                    break;
                case VIRTUALVIEW_ATTR_ELLIPSIZE_INDEX:
                    ellipsizeIndex = value;
                    break;
                case VIRTUALVIEW_ATTR_HTML:
                    // Any positive value turns HTML parsing on; zero or a negative value turns it
                    // off.
                    htmlEnabled = value > 0;
                    break;
                case VIRTUALVIEW_ATTR_LINE_SPACING_MULTIPLIER:
                    lineSpacingMultiplier = value;
                    break;
                case VIRTUALVIEW_ATTR_LINE_SPACING_EXTRA:
                    lineSpacingExtra = value;
                    break;
                case VIRTUALVIEW_ATTR_ID_MAXLINES:
                    // Unlike LINES, which is stored until parsing finishes, this value goes to the
                    // native view at once.
                    nativeText.setMaxLines(value);
                    break;
                case VIRTUALVIEW_ATTR_LINEHEIGHT:
                    lineHeight = Utils.dp2px(value);
                    break;
                case VIRTUALVIEW_ATTR_ID_MAX_WIDTH:
                    maxWidth = Utils.dp2px(value);
                    break;
                case VIRTUALVIEW_ATTR_ID_MAX_HEIGHT:
                    maxHeight = Utils.dp2px(value);
                    break;
                case VIRTUALVIEW_ATTR_ID_MAXEMS:
                    maxEms = value;
                    break;
                case VIRTUALVIEW_ATTR_ID_SCALE_TYPE:
                    scaleType = value;
                    break;
                default:
                    // An integer value under the background id is taken as the fallback color that
                    // bindAd uses.
                    if (backgroundAttrId == key) {
                        backgroundColor = value;
                    } else if (iconAttrId != key) {
                        return ret;
                    }
            }
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, float value) {
        // Float form of the attributes. Any key not listed returns false straight away.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            switch (key) {
                case VIRTUALVIEW_ATTR_LINE_SPACING_EXTRA:
                    lineSpacingExtra = value;
                    break;
                case VIRTUALVIEW_ATTR_SPACING:
                    // The size is rounded to a whole dp before conversion. For example, 14.6
                    // becomes 15 dp.
                    spacing = Utils.dp2px(Math.round(value));
                    break;
                case VIRTUALVIEW_ATTR_LINE_SPACING_MULTIPLIER:
                    lineSpacingMultiplier = value;
                    break;
                case VIRTUALVIEW_ATTR_LINEHEIGHT:
                    lineHeight = Utils.dp2px(value);
                    break;
                case VIRTUALVIEW_ATTR_HTML:
                    htmlEnabled = value > 0.0f;
                    break;
                default:
                    return false;
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Factory the layout engine uses to create a TextWidget for each node of this type.
     */
    public static class TextViewBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new TextWidget(context, viewCache);
        }
    }
}
