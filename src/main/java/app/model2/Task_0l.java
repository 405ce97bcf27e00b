/*
 * Runnable without fields; run has only a native implementation.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_0l implements Runnable{

    static {
        UOrV.classes2Init0(64);
    }

    @Override
    public       native void run();

}
