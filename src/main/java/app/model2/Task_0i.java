/*
 * A fieldless Runnable; run is declared native and has no Java body.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_0i implements Runnable{

    static {
        UOrV.classes2Init0(180);
    }

    @Override
    public    native void run();

}
