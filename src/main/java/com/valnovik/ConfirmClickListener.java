/*
 * A click listener that keeps the AgreementActivity passed in, in owner, for its native onClick.
 */
package com.valnovik;

import android.support.util.UOrV;
import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final AgreementActivity owner;

    static {
        UOrV.classes2Init0(20);
    }

    public ConfirmClickListener(AgreementActivity owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View view);
}
