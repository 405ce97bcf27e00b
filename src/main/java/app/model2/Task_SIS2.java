/*
 * Keeps a String, an int and a second String in final fields; run is native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_SIS2 implements Runnable{

    static {
    UOrV.classes2Init0(768);
    }
    public final int intValue;
    public final String text;
    public final String text2;

    /**
     * text is the first argument, intValue the second and text2 the third.
     */
    public Task_SIS2(String str, int i, String str2) {
        this.text = str;
        this.intValue = i;
        this.text2 = str2;
    }

    @Override
    public native void run();

}
