/*
 * Holds one int, set at construction and final, alongside a native run.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_I implements Runnable{

    /**
     * Because it is final, any thread that receives the task sees the value passed to the
     * constructor.
     */
    public final int intValue;

    static {
        UOrV.classes2Init0(119);
    }

    public Task_I(int i) {
        this.intValue = i;
    }

    @Override
    public  native void run();

}
