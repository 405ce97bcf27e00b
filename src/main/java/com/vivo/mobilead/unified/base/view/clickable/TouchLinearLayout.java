/*
 * A LinearLayout that stores touch start and end points and a touch timestamp in a TouchInfo from
 * onTouchEvent. It exposes them through the ClickStatusCallback methods.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S3View;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class TouchLinearLayout extends LinearLayout implements S3View, ClickStatusCallback {

    private String text1,text2,text3;

    private final TouchInfo touchInfo = new TouchInfo();

    /**
     * The only constructor takes just a Context, so this layout cannot be inflated from XML.
     */
    public TouchLinearLayout(Context context) {
        super(context);
        this.text1=StringDecryptor.decryptString(new byte[]{},207);
        this.text2=StringDecoder.decode(new byte[]{30},42);
        this.text3=StringDecoder.decode(new byte[]{20},33);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The raw action codes are 0 DOWN, 1 UP, 2 MOVE and 3 CANCEL. Actions with pointer-index
        // bits match none of them and fall to default.
        switch(event.getAction()) {
            case 0:
                this.touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case 1:
                this.touchInfo.setEndCoordinate(event.getX(), event.getY());
                // There is no break here, so UP falls through to the case 2/default break; that
                // fall-through has no further effect.
                this.touchInfo.setTouch(true, System.currentTimeMillis());
            case 2:
            default:
                break;
            case 3:
                // CANCEL records a touch time but no end coordinate. As the last case it needs no
                // break.
                this.touchInfo.setTouch(true, System.currentTimeMillis());
        }

        // UP and CANCEL reach this view only if the DOWN was consumed, which depends on what super
        // returns.
        return super.onTouchEvent(event);
    }

    public boolean isTouchable() {
        // The touch flag in TouchInfo; this class sets it only on UP and CANCEL.
        return this.touchInfo.isTouch();
    }

    public boolean isClicked() {
        // Computed by TouchInfo from the data stored in onTouchEvent.
        return this.touchInfo.isClick();
    }

    public long getTouchTime() {
        // The last timestamp this class passed to TouchInfo came from System.currentTimeMillis.
        return this.touchInfo.getTouchTime();
    }
}
