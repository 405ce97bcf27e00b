/*
 * A clickable LinearLayout ad container that, like the other Ad views here, records view-local
 * down and up points in dispatchTouchEvent and hands them to ClickTracker on click.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;

/**
 * 可点击的广告容器；记录抬起时的屏幕坐标与视图内坐标
 */
public class AdContainerLayout extends LinearLayout implements View.OnClickListener {
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected ADWidgetItemClickListener clickListener;
    /**
     * These hold the screen coordinates of the lift, taken from getRawX and getRawY; onClick here
     * does not pass them, but they stay available through the protected fields.
     */
    protected int upRawX;
    protected int upRawY;
    protected ADWidgetItemClickListener widgetClickListener;

    public AdContainerLayout(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) event.getX();
            upY = (int) event.getY();
            upRawX = (int) event.getRawX();
            upRawY = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnADWidgetClickListener(ADWidgetItemClickListener listener) {
        this.clickListener = listener;
        // Both fields always hold the same listener, so code that reads either one sees the latest
        // setting.
        this.widgetClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view, clickListener, downX, downY, upX, upY);
    }
}
