/*
 * Keeps a String and an int, in constructor order, in final fields; run is native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_SI implements Runnable{

    public final String text;
    public final int intValue;
    static {
        UOrV.classes2Init0(304);
    }

    public Task_SI(String str, int i) {
        this.text = str;
        this.intValue = i;
    }

    @Override
    public native void run ();

}
