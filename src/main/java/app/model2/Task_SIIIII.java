/*
 * Captures a String and five ints in final fields for a Runnable whose run is native code.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_SIIIII implements Runnable{

    public final String text;
    public final int intValue;
    public final int intValue2;
    public final int intValue3;
    public final int intValue4;
    public final int intValue5;
    static {
    UOrV.classes2Init0(400);
    }

    /**
     * Each int goes to the field with the matching position: the first int to intValue and the
     * fifth to intValue5. Nothing checks the values.
     */
    public Task_SIIIII(String str, int i, int i2, int i3, int i4, int i5) {
        this.text = str;
        this.intValue = i;
        this.intValue2 = i2;
        this.intValue3 = i3;
        this.intValue4 = i4;
        this.intValue5 = i5;
    }

    @Override
    public         native void run();

}
