/*
 * Runnable carrying no state; its run method has a native body.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_0j implements Runnable{


    static {
        UOrV.classes2Init0(701);
    }

    @Override
    public      native void run();

}
