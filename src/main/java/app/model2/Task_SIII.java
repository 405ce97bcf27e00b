/*
 * Captures a String followed by three ints, each in a final field assigned once in the
 * constructor, for a native run.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_SIII implements Runnable{

    public final String text;
    public final int intValue;
    public final int intValue2;
    public final int intValue3;
    static {
        UOrV.classes2Init0(193);
    }

    /**
     * The ints go to intValue, intValue2 and intValue3 in argument order.
     */
    public Task_SIII(String str, int i, int i2, int i3) {
        this.text = str;
        this.intValue = i;
        this.intValue2 = i2;
        this.intValue3 = i3;
    }

    @Override
    public native void run();

}
