/*
 * An AdBaseView that also implements S8View. All of its behaviour comes from AdBaseView; this
 * class adds only three private string fields, which the constructor fills in.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.ad.view.AdBaseView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdFrameView extends AdBaseView implements S8View {
    private String text1,text2,text3;
    /**
     * Passes the Context unchanged to AdBaseView. No AttributeSet constructor exists, so this view
     * cannot be inflated from XML.
     */
    public AdFrameView(Context context) {
        super(context);
        this.text1=StringDecoder.decode(new byte[]{68},117);
        this.text2=StringDecryptor.decryptString(new byte[]{},13);
        this.text3 =StringDecoder.decode(new byte[]{-17},218);
    }
}
