/*
 * Captures two Strings, unchecked and final, in argument order; the run body is native code.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_SS4 implements Runnable{

    public final String text;
    public final String text2;

    static {
        UOrV.classes2Init0(936);
    }

    public Task_SS4(String str, String str2) {
        this.text = str;
        this.text2 = str2;
    }

    @Override
    public native void run();

}
