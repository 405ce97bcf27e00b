/*
 * Holds one final String from its constructor; nothing checks it, and run is native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_S2 implements Runnable{

    static {
        UOrV.classes2Init0(826);
    }
    public final String text;

    public Task_S2(String str) {
        this.text = str;
    }

    @Override
    public native void run ();

}
