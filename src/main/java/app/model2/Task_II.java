/*
 * Pairs two final ints, stored in constructor argument order, with a native run method.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_II implements Runnable{


    public final int intValue;
    public final int intValue2;

    static {
        UOrV.classes2Init0(832);
    }

    public Task_II(int i, int i2) {
        this.intValue = i;
        this.intValue2 = i2;
    }

    @Override
    public native void run();

}
