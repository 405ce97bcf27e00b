/*
 * Keeps one String, fixed at construction and possibly null, for a Runnable with a native run.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_S12 implements Runnable{

    public final String text;
    static {
    UOrV.classes2Init0(231);
    }

    public Task_S12(String str) {
        this.text = str;
    }

    @Override
    public           native void run();

}
