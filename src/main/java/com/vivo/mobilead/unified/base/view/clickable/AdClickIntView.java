/*
 * Reports a click on this AdGifImageView subclass. onClick builds an AdClickModel from the
 * superclass's down and up coordinates, with false as the fifth create argument and
 * ClickMode.DEFAULT, and attaches jump info and area from NativeManager. It sends the model to
 * ClickReporter and then to clickListener. A failure caught as an Exception still lets the
 * listener run, with whatever model was assigned.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdGifImageView;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdClickIntView extends AdGifImageView implements S9View {
    private String primaryText =
            StringDecoder.decryptString( new byte[] {-0x1b}, 215);
    private String secondaryText =
            StringDecoder.decryptString( new byte[] {0x4c}, 120);
    private String tertiaryText =
            StringDecoder.decryptString( new byte[] {0x24}, 17);
    public AdClickIntView(Context context, int style) {
        super(context, style);
    }

    @Override
    public void onClick(View view) {
        AdClickModel model = new AdClickModel();
        try {
            // The model is assigned only if every call in this chain returns, so a failure inside
            // leaves the empty model created above.
            model = AdClickModel.create(downX, downY, upX, upY, false, ClickMode.DEFAULT).setJumpInfo(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
            ClickReporter.report(view , model);
        } catch (Exception e) {
            // keep whatever model was built so far
        }

        if (clickListener != null) {
            clickListener.onItemClick(view, model);
        }
    }
}
