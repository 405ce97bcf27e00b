/*
 * Tracks touches on a FrameLayout and answers ClickStatusCallback queries from them. onTouchEvent
 * stores the start point on ACTION_DOWN, the end point and a timestamp on ACTION_UP, and only the
 * timestamp on ACTION_CANCEL in a single TouchInfo. The getters read back from that same object.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class TouchTrackingFrameView extends FrameLayout implements S9View, ClickStatusCallback {
    private String primaryText =
            StringDecryptor.decryptString( new byte[] {}, 201);
    private String secondaryText =
            StringDecoder.decryptString( new byte[] {0x43}, 119);
    private String tertiaryText =
            StringDecoder.decryptString( new byte[] {0x38}, 13);


    private final TouchInfo touchInfo;

    public TouchTrackingFrameView(@NonNull Context context) {
        super(context);
        // This is the only constructor, so inflating the view from XML, which needs an
        // AttributeSet constructor, is not supported.
        touchInfo = new TouchInfo();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pointer-indexed actions do not equal these constants and fall to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel records the touch time but no end point.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            default:
                break;
        }
        // The superclass result decides whether later events of the gesture reach this view. A
        // false return on ACTION_DOWN means UP and CANCEL are never recorded.
        return super.onTouchEvent(event);
    }

    @Override
    public long getTouchTime() {
        // Returns the wall-clock millisecond time of the last UP or CANCEL, as stored above.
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
