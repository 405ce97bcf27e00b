/*
 * Holds a single raw HashMap reference, not a copy, for a Runnable whose run is native code.
 */
package app.model2;

import android.support.util.UOrV;

import java.util.HashMap;

public class Task_Mb implements Runnable{

    public final HashMap mapValue;
    static {
        UOrV.classes2Init0(805);
    }

    public Task_Mb(HashMap hashMap) {
        this.mapValue = hashMap;
    }

    @Override
    public native void run();

}
