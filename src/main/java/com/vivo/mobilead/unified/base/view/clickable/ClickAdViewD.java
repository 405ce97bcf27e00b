/*
 * An AdImageView that, on click, builds a click model from the inherited down and up coordinates
 * and binds it to the clicked view. It reports that model and then forwards it to the item-click
 * listener if one is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ClickAdViewD extends AdImageView implements S7View {
    private String text1,text2,text3;
    public ClickAdViewD(Context context, int adType) {
        super(context, adType);
        this.text1=StringDecryptor.decryptString(new byte[]{},158);
        this.text2=StringDecoder.decode(new byte[]{38},18);
        this.text3=StringDecryptor.decryptString(new byte[]{},219);
    }

    @Override
    public void onClick(View view) {
        // No exception handling surrounds these steps. A failure in create, bindView or report
        // ends onClick before the listener is reached.
        AdClickModel clickModel = AdClickModel.create(this.downX, this.downY, this.upX, this.upY, false, ClickMode.DEFAULT).bindView(view);
        ClickReporter.report(view, clickModel);
        // The listener is optional; when it is null the click is still reported but not forwarded.
        if (this.clickListener != null) {
            this.clickListener.onItemClick(view, clickModel);
        }

    }
}
