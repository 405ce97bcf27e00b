/*
 * A Runnable carrying a single final String, unchecked and possibly null, with a native run.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_S10 implements Runnable{

    static {
    UOrV.classes2Init0(849);
    }
    public final String text;

    public Task_S10(String str) {
        this.text = str;
    }

    @Override
    public native void run();

}
