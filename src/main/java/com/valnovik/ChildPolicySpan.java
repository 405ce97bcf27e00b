/*
 * A ClickableSpan tied to an AgreementActivity. Both its click handling and the updateDrawState
 * styling of its linked text are native.
 */
package com.valnovik;

import android.support.util.UOrV;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ChildPolicySpan extends ClickableSpan {
    public final AgreementActivity owner;

    static {
        UOrV.classes2Init0(904);
    }

    public ChildPolicySpan(AgreementActivity owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View view);

    @Override
    public native void updateDrawState(TextPaint textPaint);
}
