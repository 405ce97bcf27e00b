/*
 * A CommonWebView that also implements S5View. It adds no behaviour of its own; its only additions
 * are three private string fields filled in by the constructor.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S5View;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class WebAdView extends CommonWebView implements S5View {
    private String text1,text2,text3;
    /**
     * The boolean is passed unchanged to CommonWebView's constructor. There is no AttributeSet
     * constructor, so this view is built only in code.
     */
    public WebAdView(Context context, boolean flag) {
        super(context, flag);
        this.text1=StringDecoder.decode(new byte[]{-79},131);
        this.text2=StringDecryptor.decryptString(new byte[]{},170);
        this.text3=StringDecryptor.decryptString(new byte[]{},200);
    }
}
