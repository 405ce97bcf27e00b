package com.vivo.mobilead.unified.interstitial.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.util.ClickReporter;

/**
 * 插屏广告中可点击的区域：记录按下/抬起坐标，点击时上报并回调
 */
public class InterstitialBaseView extends FrameLayout implements View.OnClickListener {
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected ADWidgetItemClickListener clickListener;

    public InterstitialBaseView(Context context) {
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
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnADWidgetClickListener(ADWidgetItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            AdClickModel model = new AdClickModel().setDownX(downX).setDownY(downY)
                    .setUpX(upX).setUpY(upY).setAdClick(false).bindView(view);
            ClickReporter.report(view, model);
            clickListener.onItemClick(view, model);
        }
    }
}
