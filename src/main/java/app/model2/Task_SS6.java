/*
 * Holds a pair of final Strings, possibly null, stored in argument order; run is native.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_SS6 implements Runnable{

    public final String text;
    public final String text2;
    static {
        UOrV.classes2Init0(568);
    }

    public Task_SS6(String str, String str2) {
        this.text = str;
        this.text2 = str2;
    }

    @Override
    public        native void run();

}
