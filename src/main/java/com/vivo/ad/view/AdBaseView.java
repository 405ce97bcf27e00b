/*
 * A FrameLayout ad area that acts as its own click listener. dispatchTouchEvent stores view-local
 * down and up points, and onClick hands the latest pair and the listener to ClickTracker, which
 * reports and forwards the click only when a listener is set.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;

/**
 * 可点击的广告区域（帧布局）
 */
public class AdBaseView extends FrameLayout implements View.OnClickListener {
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected ADWidgetItemClickListener clickListener;

    public AdBaseView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The points are stored before super dispatch, so the click that follows an up event sees
        // this gesture's points; the cast drops the fraction.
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
