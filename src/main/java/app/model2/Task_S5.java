/*
 * Carries one String, possibly null, in a final field; the run body is native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_S5 implements Runnable {

    public final String text;

    static {
        UOrV.classes2Init0(250);
    }

    public Task_S5(String str) {
        this.text = str;
    }

    @Override
    public native void run();

}
