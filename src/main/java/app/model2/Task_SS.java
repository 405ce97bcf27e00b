/*
 * Holds two final Strings, in constructor order, for a native run; either may be null.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_SS implements Runnable{

    public final String text;
    public final String text2;
    static {
        UOrV.classes2Init0(670);
    }

    public Task_SS(String str, String str2) {
        this.text = str;
        this.text2 = str2;
    }

    @Override
    public native void run();

}
