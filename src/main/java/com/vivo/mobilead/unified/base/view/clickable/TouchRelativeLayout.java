/*
 * A RelativeLayout that records, in its own TouchInfo, where a touch started and ended and when it
 * finished. It answers the ClickStatusCallback queries from that record. onTouchEvent is the only
 * writer, and isClicked, getTouchTime and isTouchable are the readers, so they report touches that
 * have actually reached this view.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class TouchRelativeLayout extends RelativeLayout implements S8View, ClickStatusCallback {
    private String text1,text2,text3;

    /**
     * Final and per instance; it is the state shared between the touch handler and the three
     * getters.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchRelativeLayout(Context context) {
        // Goes through the two-argument constructor with a null AttributeSet.
        this(context, (AttributeSet)null);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs) {
        // Uses default style 0, so every constructor reaches the one that sets the fields.
        this(context, attrs, 0);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.text1=StringDecoder.decode(new byte[]{33},16);
        this.text2=StringDecryptor.decryptString(new byte[]{},213);
        this.text3=StringDecryptor.decryptString(new byte[]{},32);
    }

    @Override
    public boolean isClicked() {
        // The click decision is TouchInfo's, based on the start and end coordinates written in
        // onTouchEvent.
        return this.touchInfo.isClick();
    }

    @Override
    public long getTouchTime() {
        // The timestamps this class stores come from System.currentTimeMillis on UP or CANCEL.
        return this.touchInfo.getTouchTime();
    }

    @Override
    public boolean isTouchable() {
        // This class sets the flag to true on UP or CANCEL and never sets it back in the code
        // here.
        return this.touchInfo.isTouch();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unmasked getAction: pointer-down and pointer-up actions from a second finger fall to
        // default and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                this.touchInfo.setEndCoordinate(event.getX(), event.getY());
                // The end point and the timestamp are both taken at the same ACTION_UP.
                this.touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            // A cancel marks the view as touched with a time but leaves the end coordinate from
            // any earlier gesture in place.
            case MotionEvent.ACTION_CANCEL:
                this.touchInfo.setTouch(true, System.currentTimeMillis());
            default:
                break;
        }
        // UP and CANCEL only arrive here if the DOWN was consumed, which depends on super's return
        // value.
        return super.onTouchEvent(event);
    }
}
