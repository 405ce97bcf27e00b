/*
 * Turns a click on this AdGifImageView subclass into an AdClickModel and reports it. onClick
 * builds the model from the press and release coordinates kept by the superclass, with false as
 * the fifth create argument and ClickMode.DEFAULT, then adds jump info and area from the
 * NativeManager singleton. It passes the model to ClickReporter and then to clickListener if one
 * is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdGifImageView;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdClickButtonView extends AdGifImageView implements S1View {
    private String primaryText =
            StringDecryptor.decryptString(new byte[]{
                }, 104);
    private String secondaryText =
            StringDecoder.decryptString(new byte[]{
                    16}, 34);
    private String tertiaryText =
            StringDecoder.decryptString(new byte[]{70}, 114);
    public AdClickButtonView(Context context, int style) {
        super(context, style);
    }

    @Override
    public void onClick(View view) {
        // The empty model is what the listener receives if create or any chained setter throws,
        // because the assignment below only happens once the whole chain returns.
        AdClickModel model = new AdClickModel();
        try {
            model = AdClickModel.create(downX, downY, upX, upY, false, ClickMode.DEFAULT).setJumpInfo(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));

            // If only reporting throws, the model is already fully built, so the listener below
            // still gets the complete model.
            ClickReporter.report(view , model);
        } catch (Throwable e) {
            // keep whatever model was built so far
        }
        // This check runs even after a failure, because the catch above takes any Throwable.
        if (clickListener != null) {
            clickListener.onItemClick(view, model);
        }
    }

}
