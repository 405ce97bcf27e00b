/*
 * An AdImageView that reports each click with jump info and a click area, both looked up through
 * the NativeManager singleton for the clicked view. The listener is still called when the model
 * cannot be built or reported, in which case it receives whatever model was in hand at that point.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ClickAdViewE extends AdImageView implements S8View {

    private String text1,text2,text3;

    public ClickAdViewE(Context context, int adType) {
        super(context, adType);
        this.text1=StringDecryptor.decryptString(new byte[]{},111);
        this.text2=StringDecryptor.decryptString(new byte[]{},66);
        this.text3=StringDecryptor.decryptString(new byte[]{},217);
    }

    @Override
    public void onClick(View view) {
        // Starting from an empty model means the listener never receives null, even if building
        // the full model throws.
        AdClickModel clickModel = new AdClickModel();
        try {
            // This view attaches jump info and area instead of calling bindView. If create or
            // either lookup throws, clickModel keeps the empty model.
            clickModel = AdClickModel.create(this.downX, this.downY, this.upX, this.upY, false, ClickMode.DEFAULT).setJumpInfo(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
            // If report throws, clickModel already holds the fully built model, so the listener
            // gets the complete model even though reporting failed.
            ClickReporter.report(view, clickModel);
        } catch (Exception ignored) {
        }

        // This runs after the try block whatever happened there. Only an Error escapes the catch
        // and skips it.
        if (this.clickListener != null) {
            this.clickListener.onItemClick(view, clickModel);
        }

    }

    /**
     * Takes corner radii instead of an ad type and passes them to AdImageView. It fills the same
     * three fields as the other constructor.
     */
    public ClickAdViewE(Context context, float[] radii) {
        super(context, radii);
        this.text1=StringDecryptor.decryptString(new byte[]{},23);
        this.text2=StringDecoder.decode(new byte[]{65},114);
        this.text3=StringDecryptor.decryptString(new byte[]{},77);
    }
}
