/*
 * Holds one final String from its constructor, possibly null; run is native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_S implements Runnable{

    public final String text;
    static {
        UOrV.classes2Init0(44);
    }

    public Task_S(String str) {
        this.text = str;
    }

    @Override
    public  native void run();

}
