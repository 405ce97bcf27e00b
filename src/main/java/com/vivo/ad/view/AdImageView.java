/*
 * A clickable ImageView that can clip its content to a rounded rectangle and reports each click
 * with its touch points. dispatchTouchEvent records view-local down and up points before normal
 * dispatch, so when the click fires, onClick passes the latest pair to ClickTracker together with
 * the listener set by setOnADWidgetClickListener.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;

/**
 * 可点击的广告图片，可带圆角；记录按下/抬起坐标，点击时上报并回调
 */
public class AdImageView extends ImageView implements View.OnClickListener {
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected ADWidgetItemClickListener clickListener;
    private float[] radii;
    /**
     * These are reused on every draw so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    public AdImageView(Context context) {
        this(context, null, 0);
    }

    public AdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /** @param radius corner radius in px */
    public AdImageView(Context context, int radius) {
        // One radius becomes eight equal values, an x and y pair for each of the four corners.
        this(context, new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
    }

    /** @param radii 8 corner radii in px, as for {@link Path#addRoundRect(RectF, float[], Path.Direction)} */
    public AdImageView(Context context, float[] radii) {
        this(context);
        this.radii = radii;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only an eight-value array clips; null or any other length draws without rounding.
        if (radii != null && radii.length == 8) {
            // The rect is rebuilt from the current size on each draw so the clip follows resizes,
            // and the path is reset so that shapes don't pile up.
            clipRect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(clipRect, radii, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction matches only the first finger going down and the last one lifting, so extra
        // pointers never overwrite the points; the cast truncates, so 12.7 becomes 12.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) event.getX();
            upY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnADWidgetClickListener(ADWidgetItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view, clickListener, downX, downY, upX, upY);
    }
}
