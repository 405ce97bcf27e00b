/*
 * Registers itself as its own click listener, records the final touch point, and reports clicks to
 * an ADWidgetItemClickListener. onTouchEvent stores the screen (raw) and view-local coordinates of
 * each ACTION_UP. It does this before calling the superclass, which is where Android performs the
 * click, so onClick sees the values of the release that triggered it. onClick builds and reports
 * an AdClickModel from those four values and then notifies touchListener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.interstitial.view.AdInterstitialBaseView;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdWidgetClickLayout extends AdInterstitialBaseView implements View.OnClickListener, S1View {
    /**
     * The four coordinate fields stay 0 until the first ACTION_UP arrives, so a click triggered
     * without a touch (for example, by performClick) reports zeros.
     */
    private int localX = 0;
    private int localY = 0;
    private int rawX = 0;
    private int rawY = 0;
    private String primaryText =StringDecryptor.decryptString( new byte[] {}, 108);
    private String secondaryText = StringDecoder.decryptString( new byte[] {0x5e}, 108);
    private String tertiaryText =StringDecryptor.decryptString( new byte[] {}, 71);

    public AdWidgetClickLayout(Context context) {
        super(context);
        // Registering itself means onClick below runs for every click on this layout, unless a
        // caller replaces the listener.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        AdClickModel model = new AdClickModel();
        try {
            // The raw coordinates fill the first two create arguments and the local ones the next
            // two. Area is set before jump info, and either call throwing leaves the empty model.
            model = AdClickModel.create(rawX, rawY, localX, localY, false, ClickMode.DEFAULT).setArea(NativeManager.getInstance().getArea(view)).setJumpInfo(NativeManager.getInstance().handlerJump(view));

            ClickReporter.report(view , model);
        } catch (Exception e) {
            // keep whatever model was built so far
        }

        // touchListener stays null until setOnADWidgetClickListener is called, and a click before
        // that is reported but delivered to no one.
        if (touchListener != null) {
            touchListener.onItemClick(view, model);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Casting truncates the float toward zero, so a raw x of 123.7 is stored as 123.
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                localX = (int) event.getX();
                localY = (int) event.getY();
                break;
            default:
                break;
        }
        // The coordinates are stored first because the superclass handles ACTION_UP by performing
        // the click, which calls onClick.
        return super.onTouchEvent(event);
    }

    /**
     * Holds the listener set by setOnADWidgetClickListener. It is the only listener notified by
     * onClick here.
     */
    private com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener touchListener;
    @Override
    public void setOnADWidgetClickListener(com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener listener) {
        this.touchListener = listener;
    }

}
