/*
 * An AdContainerLayout whose click handler builds a click model from the inherited down and up
 * coordinates, binds it to the clicked view and reports it. It then hands the model to the
 * inherited click listener when one is present.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdContainerLayout;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class SimpleClickAdView extends AdContainerLayout implements S8View {
    private String text1,text2,text3;

    public SimpleClickAdView(Context context) {
        super(context);
        this.text1=StringDecoder.decode(new byte[]{-103},168);
        this.text2=StringDecoder.decode(new byte[]{108},95);
        this.text3=StringDecoder.decode(new byte[]{90},111);
    }

    @Override
    public void onClick(View view) {
        // Built and reported without exception handling, so a failure here means the listener is
        // never reached.
        AdClickModel clickModel = AdClickModel.create(this.downX, this.downY, this.upX, this.upY, false, ClickMode.DEFAULT).bindView(view);
        ClickReporter.report(view, clickModel);
        // A null listener leaves the click reported but not forwarded.
        if (this.clickListener != null) {
            this.clickListener.onItemClick(view, clickModel);
        }

    }
}
