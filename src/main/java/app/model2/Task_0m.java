/*
 * A Runnable with no captured values; run is native code.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_0m implements Runnable{

    static {
        UOrV.classes2Init0(309);
    }

    @Override
    public            native void run();

}
