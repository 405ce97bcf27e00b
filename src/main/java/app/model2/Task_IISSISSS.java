/*
 * Captures eight values, three ints and five Strings, in final fields for a Runnable whose run is
 * native. Every field is assigned once in the constructor, and none is checked.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_IISSISSS implements Runnable{


    public final int intValue;
    public final int intValue2;
    public final String text;
    public final String text2;
    public final int intValue3;
    public final String text3;
    public final String text4;
    public final String text5;
    static {
        UOrV.classes2Init0(128);
    }

    /**
     * The ints come in at positions one, two and five, and the Strings at the rest; text3 receives
     * the sixth argument, not the third.
     */
    public Task_IISSISSS(int i, int i2, String str, String str2, int i3, String str3, String str4, String str5) {
        this.intValue = i;
        this.intValue2 = i2;
        this.text = str;
        this.text2 = str2;
        this.intValue3 = i3;
        this.text3 = str3;
        this.text4 = str4;
        this.text5 = str5;
    }

    @Override
    public   native void run();

}
