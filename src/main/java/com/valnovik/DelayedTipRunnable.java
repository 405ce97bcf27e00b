/*
 * A Runnable that holds its AgreementActivity in a final field for its native run.
 */
package com.valnovik;

import android.support.util.UOrV;

public class DelayedTipRunnable implements Runnable {
    public final AgreementActivity owner;

    static {
        UOrV.classes2Init0(691);
    }

    public DelayedTipRunnable(AgreementActivity owner) {
        this.owner = owner;
    }

    @Override
    public native void run();
}
