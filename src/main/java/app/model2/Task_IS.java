/*
 * Keeps an int and a String from its constructor in final fields; run is native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_IS implements Runnable{

    public final int intValue;
    public final String text;
    static {
        UOrV.classes2Init0(644);
    }

    public Task_IS(int i, String str) {
        this.intValue = i;
        this.text = str;
    }

    @Override
    public      native void run();

}
