/*
 * Keeps one final String from construction for a Runnable whose run is native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_S6 implements Runnable{


    public final String text;

    static {
        UOrV.classes2Init0(551);
    }

    public Task_S6(String str) {
        this.text = str;
    }

    @Override
    public native void run();

}
