/*
 * Captures nine values, two ints and seven Strings, in final fields for a Runnable whose run is
 * native. The constructor assigns every field once and checks nothing, so nulls pass through.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_big9b implements Runnable{

    public final String text;
    public final int intValue;
    public final String text2;
    public final String text3;
    public final int intValue2;
    public final String text4;
    public final String text5;
    public final String text6;
    public final String text7;

    static {
        UOrV.classes2Init0(925);
    }

    /**
     * The ints arrive second and fifth; text2 takes the third argument, and text4 through text7
     * take the sixth through ninth.
     */
    public Task_big9b(String str, int i, String str2, String str3, int i2, String str4, String str5, String str6, String str7) {
        this.text = str;
        this.intValue = i;
        this.text2 = str2;
        this.text3 = str3;
        this.intValue2 = i2;
        this.text4 = str4;
        this.text5 = str5;
        this.text6 = str6;
        this.text7 = str7;
    }

    @Override
    public native void run();

}
