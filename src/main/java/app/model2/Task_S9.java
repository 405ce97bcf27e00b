/*
 * Stores a single String in a final field; run has a native body.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_S9 implements Runnable{

    static {
    UOrV.classes2Init0(803);
    }
    public final String text;

    public Task_S9(String str) {
        this.text = str;
    }

    @Override
    public
    native void run();

}
