package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.ad.model.AdWidgetInfo;

/**
 * 广告上的关闭/附加控件，大小与是否显示由 {@link AdWidgetInfo} 决定
 */
public class AdCloseView extends ImageView implements View.OnClickListener {
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected ADWidgetItemClickListener clickListener;

    public AdCloseView(Context context) {
        this(context, null);
    }

    public AdCloseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdCloseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /** Sizes the widget (16 dp by default) and shows it only when it is enabled. */
    public void setDataToView(AdWidgetInfo widgetInfo) {
        if (widgetInfo == null) {
            setVisibility(GONE);
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        int width = widgetInfo.getWidth(getContext(), 16);
        int height = widgetInfo.getHeight(getContext(), 16);
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
        setVisibility(widgetInfo.isEnabled() ? VISIBLE : GONE);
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
