/*
 * An InterstitialBaseView that, on click, creates a click model from the inherited down and up
 * coordinates and binds it to the clicked view. It reports the model and then passes it to the
 * inherited click listener when one is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.interstitial.view.InterstitialBaseView;
import com.vivo.mobilead.util.ClickReporter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class InterstitialClickAdView extends InterstitialBaseView implements S7View {

    private String text1,text2,text3;
    public InterstitialClickAdView(Context context) {
        super(context);
        this.text1=StringDecoder.decode(new byte[]{-110},163);
        this.text2=StringDecryptor.decryptString(new byte[]{},244);
        this.text3=StringDecryptor.decryptString(new byte[]{},116);
    }

    @Override
    public void onClick(View view) {
        // Nothing here is guarded. An exception from create, bindView or report stops the click
        // before the listener runs.
        AdClickModel clickModel = AdClickModel.create(this.downX, this.downY, this.upX, this.upY, false, ClickMode.DEFAULT).bindView(view);
        ClickReporter.report(view, clickModel);
        // The report has already gone out when the listener is absent.
        if (this.clickListener != null) {
            this.clickListener.onItemClick(view, clickModel);
        }

    }
}
