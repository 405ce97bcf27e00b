/*
 * Wraps one raw HashMap for a native run method. The map is stored by reference, so the caller and
 * the task share it.
 */
package app.model2;

import android.support.util.UOrV;

import java.util.HashMap;

public class Task_M implements Runnable{

    public final HashMap mapValue;
    static {
        UOrV.classes2Init0(658);
    }

    public Task_M(HashMap hashMap) {
        this.mapValue = hashMap;
    }

    @Override
    public native void run();
}
