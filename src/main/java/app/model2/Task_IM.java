/*
 * Holds an int and a raw HashMap for a native run.
 */
package app.model2;

import android.support.util.UOrV;

import java.util.HashMap;

public class Task_IM implements Runnable{

    public final int intValue;
    public final HashMap mapValue;
    static {
        UOrV.classes2Init0(22);
    }

    /**
     * The map is stored by reference, not copied, so changes the caller makes before run executes
     * are visible through mapValue.
     */
    public Task_IM(int i, HashMap hashMap) {
        this.intValue = i;
        this.mapValue = hashMap;
    }

    @Override
    public    native void run();

}
