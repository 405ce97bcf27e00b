/*
 * Two-String Runnable whose fields are set once in the constructor and never change; run is
 * native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_SS3 implements Runnable{

    public final String text;
    public final String text2;

    static {
        UOrV.classes2Init0(421);
    }

    public Task_SS3(String str, String str2) {
        this.text = str;
        this.text2 = str2;
    }

    @Override
    public native void run();

}
