/*
 * Reports a click on this AdCloseView subclass. onClick creates an AdClickModel from the down and
 * up coordinates, with true as the fifth create argument and ClickMode.DEFAULT, adds
 * NativeManager's jump info and area, reports it, and passes it to clickListener. Exceptions while
 * building or reporting are caught so the listener still runs. Errors are not caught.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdCloseView;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdClickView extends AdCloseView implements S2View {
    private String primaryText = StringDecoder.decryptString( new byte[] {0x24}, 21);
    private String secondaryText = StringDecoder.decryptString( new byte[] {-0x2d}, 231);
    private  String tertiaryText = StringDecryptor.decryptString( new byte[] {}, 249);
    public AdClickView(Context context) {
        super(context);
    }
    @Override
    public void onClick(View view) {
        AdClickModel model = new AdClickModel();
        try {
            // If this chain throws, the model stays the empty one created above; if only the
            // report throws, the model is complete.
            model = AdClickModel.create(downX, downY, upX, upY, true, ClickMode.DEFAULT).setJumpInfo(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));

            ClickReporter.report(view, model);
        } catch (Exception e) {
            // keep whatever model was built so far
        }
        if (clickListener != null) {
            clickListener.onItemClick(view, model);
        }
    }
}
