/*
 * Holds one String, unchecked and final, alongside a native run method.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_S8 implements Runnable{

    public final String text;

    static {
        UOrV.classes2Init0(583);
    }

    public Task_S8(String str) {
        this.text = str;
    }

    @Override
    public native void run();

}
