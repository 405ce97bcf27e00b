/*
 * On click, this AdContainerLayout subclass builds an AdClickModel from the superclass's down and
 * up coordinates, binds it to the clicked view, reports it, and passes it to the listener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdContainerLayout;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdClickPlainView extends AdContainerLayout implements S1View {
    private String primaryText = StringDecryptor.decryptString( new byte[] {}, 7);
    private String secondaryText =  StringDecryptor.decryptString( new byte[] {}, 113);
    private  String tertiaryText = StringDecoder.decryptString( new byte[] {0x11}, 37);


    public AdClickPlainView(Context context) {
        super(context);
    }



    @Override
    public void onClick(View view) {
        // There is no try block here, so an exception from create, bindView or the report leaves
        // onClick. In that case the listener below is never called.
        AdClickModel model = AdClickModel.create(downX, downY, upX, upY, false, ClickMode.DEFAULT).bindView(view);
        ClickReporter.report(view , model);
        if (clickListener != null) {
            clickListener.onItemClick(view, model);
        }
    }
}
