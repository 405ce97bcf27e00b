/*
 * Keeps a boolean and a String, both final and in constructor order, for a native run.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_ZS implements Runnable{

    public final boolean flag;
    public final String text;

    static {
        UOrV.classes2Init0(6);
    }

    public Task_ZS(boolean z, String str) {
        this.flag = z;
        this.text = str;
    }

    @Override
    public native void run();

}
