/*
 * Keeps two ints and a String in final fields, assigned in constructor order. run is native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_IIS implements Runnable{

    public final int intValue;
    public final int intValue2;
    public final String text;

    static {
        UOrV.classes2Init0(719);
    }

    /**
     * No validation is done, so null and negative values are kept as given.
     */
    public Task_IIS(int i, int i2, String str) {
        this.intValue = i;
        this.intValue2 = i2;
        this.text = str;
    }

    @Override
    public native void run();

}
