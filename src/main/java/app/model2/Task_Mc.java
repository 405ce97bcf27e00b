/*
 * Keeps one raw HashMap, shared by reference with the caller, and declares run as native.
 */
package app.model2;

import android.support.util.UOrV;

import java.util.HashMap;

public class Task_Mc implements Runnable{


    public final HashMap mapValue;

    static {
        UOrV.classes2Init0(150);
    }

    public Task_Mc(HashMap hashMap) {
        this.mapValue = hashMap;
    }

    @Override
    public native void run();

}
