/*
 * Draws a horizontal row of five star images chosen from empty, half and full bitmaps according to
 * a float rating. The constructors run init, which loads the three bitmaps, takes the default star
 * size from the empty-star bitmap and builds the first row. setRating clamps the value and
 * rebuilds every child ImageView, while setStarSize and setFirstNoMargin only change fields that
 * buildStars reads. onMeasure sizes the view from starCount, the star size and the margin, not
 * from the children.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class StarRatingView extends LinearLayout {
    private float rating;
    private int starWidth;
    private int starHeight;
    private int starCount;
    private int starMargin;
    private Bitmap fullStar;
    private Bitmap halfStar;
    private Bitmap emptyStar;
    private boolean firstNoMargin = false;

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // All three bitmaps must load, because the next line reads the empty star's width and
        // height.
        emptyStar = ImageUtils.loadBitmap(context, StringDecryptor.decryptString(new byte[]{}, 220));
        fullStar = ImageUtils.loadBitmap(context, StringDecoder.decryptString(new byte[]{}, 252));
        halfStar = ImageUtils.loadBitmap(context, StringDecoder.decryptString(new byte[]{}, 150));
        this.starWidth = emptyStar.getWidth();
        this.starHeight = emptyStar.getHeight();
        this.starCount = 5;
        this.rating = 5f;
        this.starMargin = DensityUtils.dip2px(context, 3.0F);
        // With the default rating of 5, the first row shows five full stars.
        buildStars(getContext());
    }

    /**
     * The size is in dp and is ignored unless both values are positive. onMeasure uses the new
     * size at once, but existing stars keep their old LayoutParams until setRating rebuilds them.
     */
    public void setStarSize(int starWidthDp, int starHeightDp) {
        if (starWidthDp > 0 && starHeightDp > 0) {
            this.starWidth = DensityUtils.dip2px(getContext(), starWidthDp);
            this.starHeight = DensityUtils.dip2px(getContext(), starHeightDp);
        }
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Five stars, four gaps and 10 extra pixels; for example, 40 px stars with a 9 px margin
        // give 5*40 + 4*9 + 10 = 246.
        int width = starCount * starWidth + (starCount - 1) * starMargin + 10;
        int height = starHeight;
        setMeasuredDimension(width, height);
    }

    /**
     * This takes effect only when setRating next rebuilds the stars.
     */
    public void setFirstNoMargin(boolean firstNoMargin) {
        this.firstNoMargin = firstNoMargin;
    }

    /**
     * The stored rating is kept within 4 to starCount, so 3.2 becomes 4 and 7 becomes 5, and then
     * all stars are rebuilt.
     */
    public void setRating(float rating) {
        if (rating > starCount) {
            this.rating = starCount;
        } else if (rating < 4) {
            this.rating = 4;
        } else {
            this.rating = rating;
        }
        removeAllViews();
        buildStars(getContext());
    }

    private void buildStars(Context context) {
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(context);
            LayoutParams params = new LayoutParams(starWidth, starHeight);
            // Each star gets a left margin unless firstNoMargin is set, in which case only the
            // first star has none.
            if (!this.firstNoMargin || i > 0) {
                params.leftMargin = starMargin;
            }
            // Fraction of this star: below 0.3 empty, 0.3 to 0.7 half, otherwise full
            if (this.rating > i + 1) {
                imageView.setImageBitmap(fullStar);
            } else if (this.rating < i + 0.3f) {
                imageView.setImageBitmap(emptyStar);
            } else if (this.rating >= i + 0.3f && this.rating <= i + 0.7f) {
                imageView.setImageBitmap(halfStar);
            } else {
                imageView.setImageBitmap(fullStar);
            }
            addView(imageView, params);
        }
    }
}
