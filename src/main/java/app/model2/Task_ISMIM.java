/*
 * Captures an int, a String, a long, a second int and a raw HashMap, in that constructor order,
 * for a Runnable whose run is native.
 */
package app.model2;

import android.support.util.UOrV;

import java.util.HashMap;

public class Task_ISMIM implements Runnable{

    public final int intValue;
    public final String text;
    public final long longValue;
    public final int intValue2;
    public final HashMap mapValue;
    static {
    UOrV.classes2Init0(649);
    }

    /**
     * Only the HashMap reference is stored, so the map stays shared with the caller.
     */
    public Task_ISMIM(int i, String str, long j, int i2, HashMap hashMap) {
        this.intValue = i;
        this.text = str;
        this.longValue = j;
        this.intValue2 = i2;
        this.mapValue = hashMap;
    }

    @Override
    public  native void run();

}
