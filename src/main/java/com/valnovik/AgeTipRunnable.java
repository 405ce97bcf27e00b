/*
 * A Runnable whose native run can reach the ShowTipClickListener given at construction, which is
 * kept in a final field.
 */
package com.valnovik;

import android.support.util.UOrV;

public class AgeTipRunnable implements Runnable{
    public final ShowTipClickListener showTipClickListener;

    static {
        UOrV.classes2Init0(47);
    }

    public AgeTipRunnable(ShowTipClickListener listener){
        this.showTipClickListener = listener;
    }

    @Override
    public native void run();
}
