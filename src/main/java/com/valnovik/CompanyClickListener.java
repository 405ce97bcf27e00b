/*
 * A click listener that stores an AgreementActivity and an int index, both final, so each instance
 * answers clicks for one fixed index in its native onClick.
 */
package com.valnovik;

import android.support.util.UOrV;
import android.view.View;

public class CompanyClickListener implements View.OnClickListener {
    public final AgreementActivity owner;
    public final int index;

    static {
        UOrV.classes2Init0(33);
    }

    public CompanyClickListener(AgreementActivity owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public native void onClick(View view);
}
