/*
 * A stateless Runnable; its run method is implemented in native code.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_0b implements Runnable{

    static {
        UOrV.classes2Init0(577);
    }
    @Override
    public native void run();

}
