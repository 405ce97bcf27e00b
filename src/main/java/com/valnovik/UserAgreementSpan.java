/*
 * A ClickableSpan that keeps an AgreementActivity. The framework calls updateDrawState to style
 * the span's text, and both that method and onClick are native.
 */
package com.valnovik;

import android.support.util.UOrV;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class UserAgreementSpan extends ClickableSpan {

    public final AgreementActivity owner;

    static {
        UOrV.classes2Init0(249);
    }

    public UserAgreementSpan(AgreementActivity owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View widget);

    @Override
    public native void updateDrawState(TextPaint ds);
}
