/*
 * Same field layout as Task_SIIII, a String and four ints, but a separate class with its own
 * native run.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_SIIIIb implements Runnable{

    public final String text;
    public final int intValue;
    public final int intValue2;
    public final int intValue3;
    public final int intValue4;
    static {
        UOrV.classes2Init0(966);
    }

    /**
     * Arguments are stored as given, in order, without checks.
     */
    public Task_SIIIIb(String str, int i, int i2, int i3, int i4) {
        this.text = str;
        this.intValue = i;
        this.intValue2 = i2;
        this.intValue3 = i3;
        this.intValue4 = i4;
    }

    @Override
    public native void run();

}
