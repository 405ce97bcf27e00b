/*
 * Handles a click on this DownloadButton subclass only when clickListener is set. It first calls
 * setDownloadView with the inherited downloadView field. It then builds an AdClickModel from the
 * down and up coordinates, with true as the fifth create argument, both ratios -1.0, and
 * NativeManager's jump info and area. It reports the model and passes it to the listener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.view.DownloadButton;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdConditionalInterstitialClickView extends DownloadButton implements S9View {
    private String primaryText =
            StringDecoder.decryptString(new byte[]{0x19}, 43);
    private String secondaryText =
            StringDecoder.decryptString(new byte[]{0x54}, 96);
    private String tertiaryText =
            StringDecoder.decryptString(new byte[]{0x1a}, 47);
    public AdConditionalInterstitialClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            // This runs before the model is built, so it happens even if model building or
            // reporting then fails.
            setDownloadView(downloadView);
            AdClickModel model = new AdClickModel();
            try {
                // A throw anywhere in this chain leaves the empty model from above, since the
                // assignment happens only after the last setter returns.
                model = AdClickModel.create(downX, downY, upX, upY, true, ClickMode.DEFAULT).setRatioX(-1.0).setRatioY(-1.0).setJumpInfo(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
                ClickReporter.report(view , model);
            } catch (Throwable e) {
                // keep whatever model was built so far
            }
            // Any Throwable from building or reporting was caught above, so this call is always
            // reached once a listener is set.
            clickListener.onItemClick(view, model);
        }
    }
}
