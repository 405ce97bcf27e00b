/*
 * Runnable carrying no fields; run has no Java body, only native code.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_0c implements Runnable{

    static {
        UOrV.classes2Init0(10);
    }
    @Override
    public  native void run();

}
