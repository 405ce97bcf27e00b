/*
 * Same four-field layout as Task_IIIS (three ints then a String), but a distinct class with its
 * own native run.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_IIIS2 implements Runnable{


    public final int intValue;
    public final int intValue2;
    public final int intValue3;
    public final String text;

    static {
        UOrV.classes2Init0(787);
    }

    /**
     * The arguments are stored unchecked, so a null str leaves text null.
     */
    public Task_IIIS2(int i, int i2, int i3, String str) {
        this.intValue = i;
        this.intValue2 = i2;
        this.intValue3 = i3;
        this.text = str;
    }

    @Override
    public
    native void run();

}
