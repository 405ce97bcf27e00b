/*
 * A CountDownTimer built from the given total time and tick interval. It keeps its CountdownView
 * in owner for the native onTick and onFinish callbacks.
 */
package com.ixletro;

import android.os.CountDownTimer;
import android.support.util.UOrV;

public class CountdownTickTimer extends CountDownTimer {
    public final CountdownView owner;

    static {
        UOrV.classes2Init0(563);
    }

    public CountdownTickTimer(CountdownView owner, long millisInitialTime, long tickInterval) {
        super(millisInitialTime, tickInterval);
        this.owner = owner;
    }

    @Override
    public native void onTick(long millisUntilFinished);

    @Override
    public native void onFinish();
}
