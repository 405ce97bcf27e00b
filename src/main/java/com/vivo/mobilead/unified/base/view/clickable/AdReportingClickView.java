/*
 * Reports a click on this AdImageView subclass with extra view data. onClick fills an AdClickModel
 * through individual setters rather than create: the down and up coordinates, an ad-click flag of
 * true, ClickMode.DEFAULT, and a binding to the clicked view. It adds the view's alpha percent and
 * bounds from ViewUtils, reports the model, and passes it to clickListener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.view.ViewUtils;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdReportingClickView extends AdImageView implements S9View {
    private String primaryText =
            StringDecryptor.decryptString(new byte[]{}, 25);
    private String secondaryText =
            StringDecryptor.decryptString(new byte[]{}, 155);
    private String tertiaryText =
            StringDecoder.decryptString(new byte[]{-0x21}, 234);

    public AdReportingClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        AdClickModel model = new AdClickModel()
                .setDownX(downX).setDownY(downY)
                .setUpX(upX).setUpY(upY)
                .setAdClick(true).setClickMode(ClickMode.DEFAULT)
                .bindView(view);
        // Both ViewUtils values are read at click time, so they reflect the view's state when the
        // click is delivered.
        model.alphaPercent = ViewUtils.getAlphaPercent(view);
        model.viewBounds = ViewUtils.getViewBounds(view);
        // String.valueOf turns the alpha value into its text form; for example, a value of 85
        // becomes the string "85".
        model.alphaPercentText = String.valueOf(model.alphaPercent);
        // The bounds text holds the same value as viewBounds, not a separately formatted one.
        model.viewBoundsText = model.viewBounds;

        // Nothing here is inside a try block, so a failure in the ViewUtils calls or the report
        // skips the listener.
        ClickReporter.report(view, model);

        if (clickListener != null) {
            clickListener.onItemClick(view, model);
        }

    }
}
