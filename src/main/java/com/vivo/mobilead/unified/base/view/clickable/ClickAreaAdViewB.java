/*
 * An AdGifImageView that, on click, builds a click model with NativeManager jump info and area,
 * reports it, and forwards it to the listener if one is set. Only Exceptions from building or
 * reporting are swallowed.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdGifImageView;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ClickAreaAdViewB extends AdGifImageView implements S8View {
    private String text1,text2,text3;

    public ClickAreaAdViewB(Context context, int adType) {
        super(context, adType);
        this.text1=StringDecryptor.decryptString(new byte[]{},131);
        this.text2=StringDecoder.decode(new byte[]{-21},216);
        this.text3=StringDecryptor.decryptString(new byte[]{},190);
    }

    @Override
    public void onClick(View view) {
        // Provides a non-null model for the listener when building the full model fails.
        AdClickModel clickModel = new AdClickModel();
        try {
            // If create or a lookup throws, the empty model is kept. If report throws, the built
            // model is kept.
            clickModel = AdClickModel.create(this.downX, this.downY, this.upX, this.upY, false, ClickMode.DEFAULT).setJumpInfo(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
            // The catch takes Exception, not Throwable, so an Error here propagates and the
            // listener below is not called.
            ClickReporter.report(view, clickModel);
        } catch (Exception ignored) {
        }

        // A null listener means the click is only reported.
        if (this.clickListener != null) {
            this.clickListener.onItemClick(view, clickModel);
        }

    }
}
