/*
 * Shared click handling for the Ad views: it builds a click model from the recorded points,
 * reports it, then passes it to the listener.
 */
package com.vivo.ad.view;

import android.view.View;

import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.util.ClickReporter;

/**
 * 可点击广告视图的点击：由按下/抬起坐标生成点击记录，上报后交给监听器
 */
final class ClickTracker {
    private ClickTracker() {
    }

    static void onClick(View view, ADWidgetItemClickListener listener, int downX, int downY, int upX, int upY) {
        // Without a listener nothing is built or reported; the report runs before the listener is
        // called.
        if (listener != null) {
            AdClickModel model = new AdClickModel().setDownX(downX).setDownY(downY)
                    .setUpX(upX).setUpY(upY).setAdClick(false).bindView(view);
            ClickReporter.report(view, model);
            listener.onItemClick(view, model);
        }
    }
}
