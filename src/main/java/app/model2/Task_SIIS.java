/*
 * Holds a String, two ints and a second String in final fields, assigned in constructor order; run
 * is native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_SIIS implements Runnable{


    public final String text;
    public final int intValue;
    public final int intValue2;
    public final String text2;
    static {
        UOrV.classes2Init0(186);
    }

    /**
     * text takes the first argument and text2 the last.
     */
    public Task_SIIS(String str, int i, int i2, String str2) {
        this.text = str;
        this.intValue = i;
        this.intValue2 = i2;
        this.text2 = str2;
    }

    @Override
    public
    native void run();

}
