/*
 * Turns a click on this AdCloseView subclass into an AdClickModel, reports it, and forwards it.
 * The three constructors chain down to the three-argument one, so the superclass is always
 * initialised the same way. onClick builds the model from the superclass's down and up
 * coordinates, with true as the fifth create argument, then adds jump info and area from
 * NativeManager. It reports the model and hands it to clickListener when one is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ad.view.AdCloseView;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdClickDefaultView extends AdCloseView implements S9View {
    private String primaryText = StringDecoder.decryptString(new byte[] {0x59}, 107);
    private String secondaryText = StringDecryptor.decryptString(new byte[] {}, 233);
    private String tertiaryText = StringDecoder.decryptString(new byte[] {0x5c}, 105);
    /**
     * Passes null attributes, which the next constructor turns into a default style attribute of
     * 0.
     */
    public AdClickDefaultView(Context context) {
        this(context, null);
    }

    public AdClickDefaultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdClickDefaultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View view) {
        AdClickModel model = new AdClickModel();
        try {
            // Unlike the Throwable catch in some sibling views, the catch here covers only
            // Exception. An Error thrown while building or reporting leaves onClick before the
            // listener is reached.
            model = AdClickModel.create(downX, downY, upX, upY, true, ClickMode.DEFAULT).setJumpInfo(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
            ClickReporter.report(view , model);
        } catch (Exception e) {
            // keep whatever model was built so far
        }
        // A listener is reached with an empty model if the chain threw, or with the full model if
        // only the report threw.
        if (clickListener != null) {
            clickListener.onItemClick(view, model);
        }
    }
}
