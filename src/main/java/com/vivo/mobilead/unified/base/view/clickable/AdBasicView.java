/*
 * Declares a view that extends AdTitleView and implements S1View, holding three private string
 * fields set at construction and a single constructor that hands the Context straight to
 * AdTitleView.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.ad.view.AdTitleView;
import com.vivo.mobilead.nnative.viewcallback.S1View;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdBasicView extends AdTitleView implements S1View {
    private String primaryText =StringDecoder.decryptString(new byte[] {-0x2a}, 231);
    private String secondaryText = StringDecryptor.decryptString(new byte[] {}, 24);
    private String tertiaryText =StringDecoder.decryptString(new byte[] {-0x59}, 147);
    public AdBasicView(Context context) {
        super(context);
    }

}
