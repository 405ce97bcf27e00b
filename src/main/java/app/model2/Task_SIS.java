/*
 * Captures six Strings and two ints in final fields for a Runnable whose run is native. The fields
 * are declared in a different order from the constructor parameters.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_SIS implements Runnable{

    public final int intValue2;
    public final String text;
    public final int intValue;
    public final String text2;
    public final String text3;
    public final String text4;
    public final String text5;
    public final String text6;

    static {
        UOrV.classes2Init0(606);
    }

    /**
     * The fifth argument goes to intValue2, which is declared first among the fields, and the
     * second goes to intValue, so fields match arguments by name, not by declaration position.
     */
    public Task_SIS(String str, int i, String str2, String str3, int i2, String str4, String str5, String str6) {
        this.text = str;
        this.intValue = i;
        this.text2 = str2;
        this.text3 = str3;
        this.intValue2 = i2;
        this.text4 = str4;
        this.text5 = str5;
        this.text6 = str6;
    }

    @Override
    public native void run();

}
