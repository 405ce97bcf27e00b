/*
 * Behaves exactly as a FrameLayout that also implements S14View. It adds no layout, drawing or
 * touch handling of its own; its only additions are three private string fields that the
 * constructor fills in.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdFrameLayout extends FrameLayout implements S14View {
    private String text1,text2,text3;
    /**
     * This is the only constructor, so the view can be created in code but cannot be inflated from
     * XML. XML inflation needs a constructor that takes a Context and an AttributeSet.
     */
    public AdFrameLayout(@NonNull Context context) {
        super(context);
        this.text1=StringDecryptor.decryptString(new byte[]{},17);
        this.text2=StringDecoder.decode(new byte[]{111},92);
        this.text3=StringDecryptor.decryptString(new byte[]{},45);
    }
}
