/*
 * Records touch state for a plain FrameLayout and exposes it through ClickStatusCallback. Each
 * touch event updates one TouchInfo: ACTION_DOWN writes the start point, ACTION_UP writes the end
 * point plus a touch flag and timestamp, and ACTION_CANCEL writes only the flag and timestamp.
 * getTouchTime, isClicked and isTouchable read straight from that object.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class TouchTrackingFrameLayout extends FrameLayout implements S1View, ClickStatusCallback {
    private String primaryText =
            StringDecoder.decryptString(new byte[]{0x16}, 39);
    private String secondaryText =
            StringDecryptor.decryptString(new byte[]{}, 195);
    private String tertiaryText =
            StringDecryptor.decryptString(new byte[]{}, 141);


    private final TouchInfo touchInfo;

    public TouchTrackingFrameLayout(@NonNull Context context) {
        // The constructors chain down to the three-argument one, which is the only place touchInfo
        // is created.
        this(context, null);
    }

    public TouchTrackingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchTrackingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // touchInfo must be set here, in the constructor every other constructor reaches, because
        // the final field would otherwise be unassigned for that path.
        touchInfo = new TouchInfo();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only exact action values match, so pointer-indexed actions such as a second finger
        // lifting leave TouchInfo unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                // System.currentTimeMillis gives wall-clock milliseconds, so the stored time can
                // shift if the device clock is changed.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            default:
                break;
        }
        // If the superclass returns false for ACTION_DOWN, Android sends no later events of that
        // gesture here, so UP and CANCEL are recorded only when the layout consumes the down, for
        // example when it is clickable.
        return super.onTouchEvent(event);
    }

    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        // The click answer comes from TouchInfo, which was given only the start and end points
        // recorded above.
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

}
