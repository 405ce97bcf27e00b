/*
 * Draws a filled, anti-aliased rounded rectangle over the whole view in one color. setCornerRadius
 * takes dp and stores pixels using the display density, so radius 8 on a density 2.0 screen draws
 * with 16 px; both setters invalidate, so the next draw uses the new value.
 */
package com.vivo.mobilead.unified.base.layout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 纯色块（可带圆角），ColorView 的原生视图
 */
public class NativeBackground extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float cornerRadius;

    public NativeBackground(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getColor() {
        return paint.getColor();
    }

    /** @param dp corner radius in dp */
    public void setCornerRadius(float dp) {
        cornerRadius = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
