/*
 * An AdContainerLayout that, on each click, creates a click model from the inherited touch
 * coordinates and binds it to the clicked view. It reports the model, then gives it to the
 * inherited click listener if one exists.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdContainerLayout;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class SimpleClickAdViewB extends AdContainerLayout implements S7View {
    private String text1,text2,text3;

    public SimpleClickAdViewB(Context context) {
        super(context);
        this.text1=StringDecryptor.decryptString(new byte[]{},156);
        this.text2=StringDecryptor.decryptString(new byte[]{},209);
        this.text3=StringDecryptor.decryptString(new byte[]{},223);
    }

    @Override
    public void onClick(View view) {
        // No try/catch: if create, bindView or report throws, onClick ends there.
        AdClickModel clickModel = AdClickModel.create(this.downX, this.downY, this.upX, this.upY, false, ClickMode.DEFAULT).bindView(view);
        ClickReporter.report(view, clickModel);
        // Forwarding only happens when a listener has been set; reporting happens regardless.
        if (this.clickListener != null) {
            this.clickListener.onItemClick(view, clickModel);
        }

    }
}
