/*
 * An InterstitialBaseView that registers itself as its own click listener. It records where the
 * finger lifts in onTouchEvent, then, on click, builds and reports a click model from those
 * coordinates and forwards it to the widget listener. The touch handler and the click handler
 * share the four coordinate fields, and the click reads what the last ACTION_UP stored.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.ADWidgetItemClickListener;
import com.vivo.mobilead.unified.interstitial.view.InterstitialBaseView;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ClickTrackingAdView extends InterstitialBaseView implements View.OnClickListener, S8View {
    /**
     * Held locally and set only through setOnADWidgetClickListener. onClick reads this field.
     */
    private ADWidgetItemClickListener clickListener;
    /**
     * All four coordinates start at 0. A click fired without any touch, such as a programmatic
     * performClick, reports zeros.
     */
    private int relativeX = 0;
    private int relativeY = 0;
    private int rawX = 0;
    private int rawY = 0;

    private String text1,text2,text3;

    public ClickTrackingAdView(Context context) {
        super(context);
        this.text1=StringDecryptor.decryptString(new byte[]{},88);
        this.text2=StringDecoder.decode(new byte[]{77},126);
        this.text3=StringDecoder.decode(new byte[]{-86},159);

        // Registering itself means every standard click on this view reaches onClick below.
        // Calling setOnClickListener later with another listener would replace it.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        AdClickModel clickModel = new AdClickModel();

        try {
            // Both points come from the same ACTION_UP: screen coordinates fill the slots the
            // other views use for the down point, and view-relative coordinates fill the up slots.
            // For example, a lift at screen position (500, 900) that lies at (120, 40) inside the
            // view gives create(500, 900, 120, 40, ...).
            clickModel = AdClickModel.create(this.rawX, this.rawY, this.relativeX, this.relativeY, false, ClickMode.DEFAULT).setArea(NativeManager.getInstance().getArea(view)).setJumpInfo(NativeManager.getInstance().handlerJump(view));
            // If report throws, the listener still gets the built model. If create or a lookup
            // throws, it gets the empty one.
            ClickReporter.report(view, clickModel);
        } catch (Exception ignored) {
        }

        // Skipped when no widget listener has been set or it was set to null.
        if (this.clickListener != null) {
            this.clickListener.onItemClick(view, clickModel);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // remember where the finger was lifted for the click report
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Casting to int truncates fractional pixels, so 120.7 is stored as 120.
            this.rawX = (int)event.getRawX();
            this.rawY = (int)event.getRawY();
            this.relativeX = (int)event.getX();
            this.relativeY = (int)event.getY();
        }

        // The fields are written before super runs. super's ACTION_UP handling is what triggers
        // the click, so onClick sees this lift's coordinates and not the previous ones.
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(ADWidgetItemClickListener onADWidgetClickListener) {
        // Replaces any earlier listener; passing null turns forwarding off.
        this.clickListener = onADWidgetClickListener;
    }
}
