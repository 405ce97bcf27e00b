/*
 * Stores one String argument in a final field; the run body is native code.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_S11 implements Runnable{

    public final String text;
    static {
    UOrV.classes2Init0(422);
    }

    public Task_S11(String str) {
        this.text = str;
    }

    @Override
    public native void run();

}
