/*
 * Shows an image with a text label stacked over it in one frame, optionally clipped to rounded
 * corners with a separate radius for each corner. The virtual view framework drives it through the
 * IView methods, which forward directly to the frame's standard measure, layout and size calls.
 * The setters forward to one child each: image source and scale type go to the image, while text,
 * fonts, lines, sizes and background color go to the label. The four corner radii are kept as
 * fields and read only in draw.
 */
package com.vivo.mobilead.unified.base.layout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.advv.vaf.virtualview.view.image.NativeImageImp;
import com.vivo.mobilead.util.VOpenLog;

import java.io.File;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class RoundedImageTextView extends FrameLayout implements IView {

    private NativeImageImp imageView;
    private TextView textView;

    private int borderTopLeftRadius = 0;
    private int borderTopRightRadius = 0;
    private int borderBottomLeftRadius = 0;
    private int borderBottomRightRadius = 0;

    /**
     * These are reused and reset on every clipped draw, so rebuilding the outline allocates no new
     * path or rectangle per frame.
     */
    private Path clipPath = new Path();
    private RectF clipRect  = new RectF();

    /**
     * Both children fill the frame and are centered.
     */
    public RoundedImageTextView(Context context) {
        super(context);
        imageView = new NativeImageImp(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(imageView, layoutParams);
        // FIT_XY stretches the image to the frame regardless of its aspect ratio, until
        // setScaleType changes it.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        textView = new TextView(context);
        // The label background is transparent so the image underneath shows through.
        textView.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams2.gravity = Gravity.CENTER;
        // The label is added after the image, so it draws on top.
        addView(textView, layoutParams2);

        // Frame layouts skip their own draw pass by default. Clearing that flag keeps the
        // overridden draw, and with it the corner clipping, in use.
        setWillNotDraw(false);
    }

    /**
     * Passes raw image bytes or a file to the image child for decoding.
     */
    public void decodeImage(byte[] data, File file) {
        imageView.decode2Src(data, file);
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    /**
     * Before drawing, clips the children and background to a rounded rectangle built from the
     * measured size. When all four radii are zero it draws without clipping.
     */
    @Override
    public void draw(Canvas canvas) {
        try {
            if (borderTopLeftRadius != 0
                    || borderTopRightRadius != 0
                    || borderBottomLeftRadius != 0
                    || borderBottomRightRadius != 0) {
                clipRect.set(0,0,getMeasuredWidth(),getMeasuredHeight());
                clipPath.reset();
                // addRoundRect takes x and y radius pairs in top-left, top-right, bottom-right,
                // bottom-left order. Each corner's radius is therefore written twice, once for
                // each axis.
                clipPath.addRoundRect(clipRect, new float[]{borderTopLeftRadius,
                        borderTopLeftRadius, borderTopRightRadius, borderTopRightRadius,
                        borderBottomRightRadius, borderBottomRightRadius, borderBottomLeftRadius, borderBottomLeftRadius}, Path.Direction.CCW);
                canvas.save();
                canvas.clipPath(clipPath);
            }
            super.draw(canvas);
        } catch (Exception e) {
            // Any exception thrown while clipping or drawing is logged as a warning with its
            // message and is not rethrown.
            VOpenLog.w(StringDecryptor.decryptString(new byte[0], 180), "" + e.getMessage());
        }
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean b, int l, int t, int r, int b1) {
        onLayout(b, l, t, r, b1);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The radius setters only store the value, so the new corner shape appears on the next draw.
     */
    public void setBorderBottomLeftRadius(int borderBottomLeftRadius) {
        this.borderBottomLeftRadius = borderBottomLeftRadius;
    }

    public void setBorderBottomRightRadius(int borderBottomRightRadius) {
        this.borderBottomRightRadius = borderBottomRightRadius;
    }

    public void setBorderTopLeftRadius(int borderTopLeftRadius) {
        this.borderTopLeftRadius = borderTopLeftRadius;
    }

    public void setBorderTopRightRadius(int borderTopRightRadius) {
        this.borderTopRightRadius = borderTopRightRadius;
    }

    public void setEllipsize(TextUtils.TruncateAt truncateAt) {
        textView.setEllipsize(truncateAt);
    }

    public void setGravity(int gravity) {
        textView.setGravity(gravity);
    }

    public void setLines(int lines) {
        textView.setLines(lines);
    }

    public void setMaxEms(int maxEms) {
        textView.setMaxEms(maxEms);
    }

    public void setMaxHeight(int maxHeight) {
        textView.setMaxHeight(maxHeight);
    }

    public void setMaxLines(int maxLines) {
        textView.setMaxLines(maxLines);
    }

    public void setMaxWidth(int maxWidth) {
        textView.setMaxWidth(maxWidth);
    }

    public void setPaintFlags(int flags) {
        textView.setPaintFlags(flags);
    }

    public void setPicBg(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    public void setTvBg(int tvBg) {
        textView.setBackgroundColor(tvBg);
    }

    /**
     * The first argument is passed to TextView as the size unit.
     */
    public void setTextSize(int TypefaceType, float textSize) {
        textView.setTextSize(TypefaceType,textSize);
    }

    public void setTypeface(Typeface font, int typefaceType) {
        textView.setTypeface(font,typefaceType);
    }

    /**
     * Following TextView, the extra amount is added to each line's height and the multiplier
     * scales it.
     */
    public void setLineSpacing(float lineSpacingExtra, float lineSpacingMultiplier) {
        textView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
    }
}
