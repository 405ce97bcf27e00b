/*
 * A clickable ad TextView that stores view-local down and up points in dispatchTouchEvent and, on
 * click, hands them with its listener to ClickTracker, which does nothing when no listener is set.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.widget.TextView;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;

/**
 * 可点击的广告文字（按钮、标签）
 */
public class AdLabelView extends TextView implements View.OnClickListener {
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected ADWidgetItemClickListener clickListener;

    public AdLabelView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The points are recorded before super dispatch, so the click raised by this up event
        // reports this gesture's points, with any fraction dropped.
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
