/*
 * A DownloadButton that turns a click into a reported click model, but only when an item-click
 * listener is set. The model carries coordinates, click type 1, ratios of -1.0, and the area and
 * jump info from NativeManager. The constructors chain down to the three-argument form.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.DownloadButton;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class ClickAdViewF extends DownloadButton implements S2View {


    private String text1,text2,text3;
    public ClickAdViewF(Context context) {
        // Passes a null AttributeSet so that construction continues through the two-argument
        // constructor.
        this(context, (AttributeSet)null);
    }

    public ClickAdViewF(Context context, AttributeSet attrs) {
        // Uses default style 0. Every constructor therefore ends in the three-argument one, which
        // sets the fields.
        this(context, attrs, 0);
    }

    public ClickAdViewF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.text1=StringDecryptor.decryptString(new byte[]{},86);
        this.text2=StringDecryptor.decryptString(new byte[]{},105);
        this.text3=StringDecryptor.decryptString(new byte[]{},55);
    }

    /**
     * With no listener the whole click is ignored: nothing is bound, built or reported.
     */
    public void onClick(View view) {
        if (this.clickListener != null) {
            // Calls bindView on this button with the inherited targetView. This happens before the
            // model is built.
            this.bindView(this.targetView);
            AdClickModel clickModel = new AdClickModel();

            try {
                // Unlike the image views, this one passes true to create and sets click type 1 and
                // ratios of -1.0 on both axes. Catching Throwable means even an Error leaves the
                // listener call below reachable.
                clickModel = AdClickModel.create(this.downX, this.downY, this.upX, this.upY, true, ClickMode.DEFAULT).setClickType(1).setRatioX(-1.0D).setRatioY(-1.0D).setArea(NativeManager.getInstance().getArea(view)).setJumpInfo(NativeManager.getInstance().handlerJump(view));
                ClickReporter.report(view, clickModel);
            } catch (Throwable ignored) {
            }

            // The listener receives either the full model or, if any step above threw, the empty
            // model.
            this.clickListener.onItemClick(view, clickModel);
        }

    }
}
