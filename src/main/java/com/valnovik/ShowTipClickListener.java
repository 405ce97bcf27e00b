/*
 * A click listener that stores its AgreementActivity as owner for its native onClick.
 */
package com.valnovik;

import android.support.util.UOrV;
import android.view.View;

public class ShowTipClickListener implements View.OnClickListener {
    public final AgreementActivity owner;

    static {
        UOrV.classes2Init0(229);
    }

    public ShowTipClickListener(AgreementActivity owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View view);
}
