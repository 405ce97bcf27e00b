/*
 * Records touch state for this AdLabelView subclass and reports clicks to clickListener.
 * onTouchEvent writes the start point on ACTION_DOWN, the end point and a touch timestamp on
 * ACTION_UP, and only the timestamp on ACTION_CANCEL into one TouchInfo. The ClickStatusCallback
 * getters read their answers back from that object. onClick builds, reports and forwards an
 * AdClickModel only when a listener is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.view.AdLabelView;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.viewcallback.S6View;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class TouchTrackingClickView extends AdLabelView implements S6View, ClickStatusCallback {
    private String primaryText = StringDecryptor.decryptString( new byte[] {}, 173);
    private String secondaryText = StringDecryptor.decryptString( new byte[] {}, 14);
    private String tertiaryText = StringDecoder.decryptString( new byte[] {0x54}, 97);
    /**
     * Created in the constructor and never reassigned, so the three getters below always read from
     * the same TouchInfo that onTouchEvent writes to.
     */
    private final TouchInfo touchInfo;

    public TouchTrackingClickView(Context context) {
        super(context);
        touchInfo = new TouchInfo();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // getAction is compared for equality, so events whose action carries a pointer index, such
        // as a secondary finger lifting, fall through to default and change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still marks a touch with the current wall-clock time in
                // milliseconds, but records no end point.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            default:
                break;
        }
        // The state is written before the superclass handles the event, so a click performed from
        // ACTION_UP already sees the updated TouchInfo.
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            // There is no try block, so an exception from create, bindView or the report skips the
            // listener call.
            AdClickModel model = AdClickModel.create(downX, downY, upX, upY, true, ClickMode.DEFAULT).bindView(view);
            ClickReporter.report(view , model);
            clickListener.onItemClick(view, model);
        }
    }

    @Override
    public long getTouchTime() {
        // Reads back the timestamp last stored by setTouch on ACTION_UP or ACTION_CANCEL.
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

}
