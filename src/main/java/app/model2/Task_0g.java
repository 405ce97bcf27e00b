/*
 * A Runnable holding no data, whose run is a native method.
 */
package app.model2;

import android.support.util.UOrV;

public class Task_0g implements Runnable{

    static {
        UOrV.classes2Init0(245);
    }

    @Override
    public  native void run();

}
