/*
 * Builds a vertical, centered app card entirely in code. The card holds a clickable icon, a
 * one-line title, a description, a hidden detail line, and a row with a star rating, download
 * count and size separated by thin dividers. The constructors chain to the three-argument one,
 * which builds every child once through initViews. After that, the public setters only change
 * text, images or visibility on those cached child views. The description and the detail line
 * share one slot, and the score row is hidden with INVISIBLE so it still reserves its height.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.unified.base.view.clickable.AdClickButtonView;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.TextFormatUtils;

import java.io.File;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class AppCardView extends LinearLayout {

    private AdClickButtonView icon;
    private TextView title;
    private LayoutParams titleParams;
    private TextView desc;
    private LayoutParams descParams;
    private LinearLayout scoreLayout;
    private LayoutParams scoreParams;
    private StarRatingView ratingBar;
    private TextView appSize;
    private TextView downloadCount;
    private LayoutParams actionParams;
    private TextView detailText;

    public AppCardView(Context context) {
        this(context, null);
    }

    public AppCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called once from the constructor. Sizes go through DensityUtils.dip2px, so they are given in
     * dp; for example, the icon is 60 dp square. The order of the addView calls at the end fixes
     * the vertical order of the children.
     */
    private void initViews(Context context) {
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        // 图标
        icon = new AdClickButtonView(context, DensityUtils.dip2px(context, 16));
        LayoutParams iconParams = new LayoutParams(DensityUtils.dip2px(context, 60),
                DensityUtils.dip2px(context, 60));
        icon.setLayoutParams(iconParams);
        // 标题
        title = new TextView(context);
        titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 17);
        title.setLayoutParams(titleParams);
        // The title stays on one line no wider than 181 dp and is cut with an ellipsis at the end.
        title.setMaxWidth(DensityUtils.dip2px(context, 181));
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setSingleLine();
        title.setIncludeFontPadding(false);
        title.setTypeface(Typeface.create(StringDecryptor.decode(new byte[]{}, 84), Typeface.NORMAL));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        title.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 168)));
        //描述
        desc = new TextView(context);
        descParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 10);
        desc.setLayoutParams(descParams);
        // The size is set in pixels from a dp value, so the description follows screen density
        // but, unlike the title's sp size, not the user's font scale.
        desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        // Long descriptions wrap to at most two lines within 260 dp, centered, at 70 percent
        // opacity.
        desc.setMaxLines(2);
        desc.setMaxWidth(DensityUtils.dip2px(context, 260));
        desc.setAlpha(0.7f);
        desc.setGravity(Gravity.CENTER);
        desc.setIncludeFontPadding(false);
        desc.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 134)));
        // 评分Item
        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);

        scoreParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        scoreParams.topMargin = DensityUtils.dip2px(context, 10);
        scoreLayout.setLayoutParams(scoreParams);
        // 评分
        ratingBar = new StarRatingView(context);
        // 分界线
        View v_temp2 = new View(context);
        View v_temp3 = new View(context);

        // Both dividers share this one params object, so each is 1 dp wide and 8 dp tall with 8 dp
        // on each side.
        LayoutParams tempParams = new LayoutParams(DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8));
        tempParams.leftMargin = DensityUtils.dip2px(context, 8);
        tempParams.rightMargin = DensityUtils.dip2px(context, 8);
        v_temp2.setLayoutParams(tempParams);
        //分数 和 下载量 之间的分界线
        v_temp2.setBackgroundColor(
                Color.parseColor(StringDecryptor.decode(new byte[]{}, 13)));
        v_temp3.setLayoutParams(tempParams);
        //下载量 和 体积 之间的分界线
        v_temp3.setBackgroundColor(
                Color.parseColor(StringDecryptor.decode(new byte[]{}, 216)));
        //下载量
        downloadCount = new TextView(context);
        downloadCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        downloadCount.setTextColor(
                Color.parseColor(StringDecryptor.decode(new byte[]{}, 175)));
        // 体积包
        appSize = new TextView(context);
        appSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        appSize.setTextColor(
                Color.parseColor(StringDecryptor.decode(new byte[]{}, 44)));

        Drawable drawable = ImageUtils.getDrawable(context,
                StringDecoder.decode(new byte[]{}, 162)
        );
        // The image may be absent; in that case the download count shows only text, with no
        // trailing icon.
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds already on the drawable, so they must be
            // set here. The width and height are the drawable's own minimum width and intrinsic
            // height passed through dip2px.
            drawable.setBounds(0, 0,
                    DensityUtils.dip2px(context, drawable.getMinimumWidth()),
                    DensityUtils.dip2px(context, drawable.getIntrinsicHeight()));
            downloadCount.setCompoundDrawables(null, null, drawable, null);
            downloadCount.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4));
        }

        // Row order from left to right is rating, divider, download count, divider, size.
        scoreLayout.addView(ratingBar);
        scoreLayout.addView(v_temp2);
        scoreLayout.addView(downloadCount);
        scoreLayout.addView(v_temp3);
        scoreLayout.addView(appSize);

        // 行动按钮
        actionParams = new LayoutParams(DensityUtils.dip2px(context, 200),
                DensityUtils.dip2px(context, 41));
        actionParams.topMargin = DensityUtils.dip2px(context, 20);

        /**
         *  顺序添加 icon title desc detailText scoreLayout
         */
        this.addView(icon);
        this.addView(title);
        this.addView(desc);
        // Adds detailText right after desc, so it appears in the same place when showDetailText
        // swaps them. It must run before scoreLayout is added to keep the row last.
        initDetailText();
        this.addView(scoreLayout);
    }

    private void initDetailText() {
        detailText = new TextView(getContext());
        LayoutParams detailTextParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        detailTextParams.gravity = Gravity.CENTER;
        detailTextParams.topMargin = DensityUtils.dip2px(getContext(), 10);
        detailText.setLayoutParams(detailTextParams);
        detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        detailText.setLines(1);
        detailText.setEllipsize(TextUtils.TruncateAt.END);
        detailText.setTypeface(Typeface.DEFAULT_BOLD);
        detailText.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        detailText.setVisibility(GONE);
        this.addView(detailText, detailTextParams);
    }

    /**
     * Replaces whatever setDesc put in the description with the formatted result of four fixed
     * decoded strings.
     */
    public void refreshDesc() {
        desc.setText(
                TextFormatUtils.format(
                        StringDecoder.decode(new byte[]{}, 167),
                        StringDecryptor.decode(new byte[]{}, 29),
                        StringDecryptor.decode(new byte[]{}, 213),
                        StringDecoder.decode(new byte[]{}, 196)
                )
        );
    }

    public TextView getDescView() {
        return desc;
    }

    public TextView getTvTitle() {
        return title;
    }

    /**
     * Divides the byte count by 1024 with integer division and appends a fixed decoded suffix; for
     * example, 5,242,880 becomes 5120 and 1,000 becomes 0. Any exception is swallowed, and the
     * previous text stays.
     */
    public void setAppSize(long appSize) {
        try {
            long temp = appSize / 1024;
            this.appSize.setText(temp + StringDecryptor.decode(new byte[]{}, 179));
        } catch (Exception e) {
            // Ignore
        }
    }

    public void setDesc(String str) {
        desc.setText(str);
    }

    public void setDownloadCount(String str) {
        downloadCount.setText(str);
    }

    public void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    /**
     * Wraps the given listener and forwards each icon click to it with the same view and model. A
     * null listener leaves any earlier listener in place.
     */
    public void setIconClick(final ADWidgetItemClickListener listener) {
        if (listener != null && icon != null) {
            icon.setOnADWidgetClickListener(new ADWidgetItemClickListener() {
                @Override
                public void onItemClick(View view, AdClickModel model) {
                    listener.onItemClick(view, model);
                }
            });
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the row keeps its height and the views above it
     * do not shift.
     */
    public void setLlScoreState(boolean isShowScore) {
        if (isShowScore) {
            scoreLayout.setVisibility(VISIBLE);
        } else {
            scoreLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * The score is passed on unchanged; no clamping is done here.
     */
    public void setScore(float score) {
        ratingBar.setRating(score);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Shows the styled detail line and takes the description out of layout. Nothing in this class
     * makes the description visible again, so later setDesc or refreshDesc calls change text that
     * stays hidden.
     */
    public void showDetailText(SpannableStringBuilder styledString) {
        detailText.setText(styledString);
        detailText.setVisibility(VISIBLE);
        desc.setVisibility(GONE);
    }

    public void saveIcon(byte[] bytes, File goalFile) {
        icon.setImageData(bytes,goalFile);
    }

    /**
     * Has the same effect as setLlScoreState(false).
     */
    public void hideScoreLayout() {
        scoreLayout.setVisibility(INVISIBLE);
    }
}
